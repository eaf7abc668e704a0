/*
 * Shows an AlertDialog with a title, a message and one text field, checks the entry on OK, and
 * passes valid text to onInstantPaySubmitPressed. newInstance packs the title, message and input
 * type into the arguments that onCreateDialog reads back. onStart takes over the positive button,
 * so invalid input keeps the dialog open with an error on the field and only a submit dismisses
 * it. The listener comes from setClickListener and is held only in a field.
 */
package com.privovia.customview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;

/**
 * Description :  Dialog fragment with EditText
 */
public class InstantPayDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener, View.OnClickListener {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_INPUT_TYPE = "edit_type";
    private DialogSubmitButtonListener submitButtonPressed;
    EditText editText;

    /**
     * Needs to use this constructor instead of using a constructor with
     * required arguments. Crating a fragment using newInstance and setting
     * argument is a standard practice for creating fragments.
     */
    public InstantPayDialogFragment() {

    }

    /**
     * editType is an InputType constant. It configures the field and also chooses the check in
     * onButtonPressed.
     */
    public static InstantPayDialogFragment newInstance(String title, String message,
                                                       int editType) {

        InstantPayDialogFragment fragment = new InstantPayDialogFragment();

        //Fragment arguments.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putInt(KEY_INPUT_TYPE, editType);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d("fragment started", "fragment started");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getArguments().getString(KEY_TITLE));
        builder.setMessage(getArguments().getString(KEY_MESSAGE));
        builder.setPositiveButton(getString(R.string.ok), this);


        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View rootView = inflater.inflate(R.layout.edittext_dialog_fragment_layout, null);

        editText = rootView.findViewById(R.id.dialog_edit_text);
        // The default applies only if the argument is missing; newInstance always writes it.
        editText.setInputType(getArguments().getInt(KEY_INPUT_TYPE, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES));

        builder.setView(rootView);

        return builder.create();
    }

    public void setClickListener(DialogSubmitButtonListener listener) {

        submitButtonPressed = listener;
    }

    @Override
    public void onStart() {
        super.onStart();

        // super.onStart has shown the dialog, so getButton returns the real positive button here.
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {

            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);

            // Setting the click listener on the button itself stops the builder's automatic
            // dismiss; the empty DialogInterface onClick only serves as the builder's required
            // listener.
            positiveButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    private void onButtonPressed() {
        Log.d("onclick", "onclick");

        // The checks run in order: empty text first, then email format when the input type is
        // exactly TYPE_TEXT_VARIATION_EMAIL_ADDRESS, then phone format when it is exactly
        // TYPE_CLASS_NUMBER. For any other type, any non-empty text is submitted. In the final
        // branch, a missing listener leaves the dialog open and nothing is sent.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setError(getString(R.string.error_field));
        } else if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            if (!Utility.isValidEmail(editText.getText().toString())) {
                editText.setError(getString(R.string.enter_valid_email));
            } else {
                // The keyboard is closed before the callback runs and the dialog is dismissed.
                UIUtil.closeKeyBoard(editText);
                Log.d("InstantPay", "InstantPay");

                submitButtonPressed.onInstantPaySubmitPressed(editText.getText().toString());
                dismiss();
            }
        } else if (editText.getInputType() == InputType.TYPE_CLASS_NUMBER
                && !Utility.isValidPhoneNumber(editText.getText().toString())) {
            editText.setError(getString(R.string.error_ph_number));
        } else if (submitButtonPressed != null) {

            UIUtil.closeKeyBoard(editText);
            submitButtonPressed.onInstantPaySubmitPressed(editText.getText().toString());
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        onButtonPressed();
    }

    public interface DialogSubmitButtonListener {

        void onInstantPaySubmitPressed(String data);
    }
}
