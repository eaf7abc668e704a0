package com.privovia.customview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privovia.R;

/**
 * Description :  Dialog fragment with a title, a message and an OK button.
 */
public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private AlertButtonClickListener alertButtonClickListener;

    /**
     * Needs to use this constructor instead of using a constructor with
     * required arguments. Crating a fragment using newInstance and setting
     * argument is a standard practice for creating fragments.
     */
    public AlertDialogFragment() {

    }

    public static AlertDialogFragment newInstance(String title, String message) {

        AlertDialogFragment fragment = new AlertDialogFragment();

        //Fragment arguments.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getArguments().getString(KEY_TITLE));
        builder.setMessage(getArguments().getString(KEY_MESSAGE));
        builder.setPositiveButton(getString(R.string.ok), this);

        return builder.create();
    }

    /**
     * Callers set the listener after show(), which only commits a transaction, so it is in place
     * before the user can press OK. Without a listener OK just closes the dialog.
     */
    public void setAlertButtonClickListener(AlertButtonClickListener listener) {

        alertButtonClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (alertButtonClickListener != null) {
            alertButtonClickListener.onAlertButtonClickListener();
        }
    }

    public interface AlertButtonClickListener {

        void onAlertButtonClickListener();
    }
}
