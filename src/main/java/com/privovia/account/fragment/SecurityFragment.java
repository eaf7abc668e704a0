/*
 * Runs the change-password screen: the user fills in three fields, and a tap on the update button
 * hands them, with the stored user id, to SecurityFragmentPresenter. The presenter validates them
 * and calls back exactly one of the show* methods to mark the fields in error. If every check
 * passes, it shows the progress bar and sends the request. It later answers with
 * showPasswordSuccessfulReset or showError, and both answers hide the progress bar first. The
 * presenter and progress bar are created in onViewCreated, so none of these callbacks may run
 * before that.
 */
package com.privovia.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.account.mvp.SecurityFragmentContractor;
import com.privovia.account.mvp.SecurityFragmentPresenter;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.util.AppPreference;

public class SecurityFragment extends BaseFragment implements SecurityFragmentContractor.View {
    EditText oldPasswordEditText;

    EditText newPasswordEditText;

    EditText confirmPasswordEditText;

    TextView updatePasswordButton;
    SecurityFragmentPresenter presenter;
    CustomProgressBar progressbar;



    public static Fragment newInstance() {
        SecurityFragment fragment = new SecurityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_security, container, false);

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        oldPasswordEditText = (EditText) view.findViewById(R.id.old_password_edt);
        newPasswordEditText = (EditText) view.findViewById(R.id.new_password_edt);
        confirmPasswordEditText = (EditText) view.findViewById(R.id.confirm_password_edt);
        updatePasswordButton = (TextView) view.findViewById(R.id.update_pwd_tv);
        // The presenter keeps this view and builds its own model, so each time the view is
        // recreated a new presenter chain is built.
        presenter = new SecurityFragmentPresenter(this);
        progressbar = new CustomProgressBar(getActivity());

        updatePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is read from preferences under "userid" at every tap, so it reflects
                // whatever is stored at that moment.
                String userId = AppPreference.getString(getActivity(), "userid");
                // The raw, untrimmed field text is passed on; all checks, including the empty
                // ones, are done by the presenter.
                presenter.onUpdatePasswordPressed(userId, oldPasswordEditText.getText().toString(), newPasswordEditText.getText().toString(), confirmPasswordEditText.getText().toString());
            }
        });

    }

    /**
     * Called when all three inputs are empty, so each field gets the same "cannot be empty" error.
     */
    @Override
    public void allFieldsEmpty() {
        oldPasswordEditText.setError(getString(R.string.pwd_cannot_be_empty));
        newPasswordEditText.setError(getString(R.string.pwd_cannot_be_empty));
        confirmPasswordEditText.setError(getString(R.string.pwd_cannot_be_empty));


    }

    @Override
    public void showOldPwdEmpty() {
        oldPasswordEditText.setError(getString(R.string.pwd_cannot_be_empty));
    }

    @Override
    public void showNewPasswordEmpty() {
        newPasswordEditText.setError(getString(R.string.pwd_cannot_be_empty));
    }

    /**
     * Marks both fields, because either of them may be the one the user should change.
     */
    @Override
    public void showOldAndNewPasswordsSame() {
        oldPasswordEditText.setError(getString(R.string.error_same_pwd));
        newPasswordEditText.setError(getString(R.string.error_same_pwd));
    }

    /**
     * The message is the password rules text that the presenter loads from resources.
     */
    @Override
    public void showPasswordRestriction(String message) {
        newPasswordEditText.setError(message);
    }

    @Override
    public void showConfirmPasswordEmpty() {
        confirmPasswordEditText.setError(getString(R.string.pwd_cannot_be_empty));
    }

    @Override
    public void showPasswordsNotEqual() {
        newPasswordEditText.setError(getString(R.string.pwd_not_matching));
        confirmPasswordEditText.setError(getString(R.string.pwd_not_matching));
    }

    /**
     * Reuses the base class message display for the server's success text, then clears all three
     * fields so the old password does not stay on screen.
     */
    @Override
    public void showPasswordSuccessfulReset(String message) {
        showErrorMessage(message);
        confirmPasswordEditText.setText("");
        newPasswordEditText.setText("");
        oldPasswordEditText.setText("");
    }

    /**
     * The presenter shows the progress bar only after validation passes, just before the request
     * is sent.
     */
    @Override
    public void showProgressBar() {
        progressbar.showProgress();
    }

    /**
     * Called from both the success and error paths, so the bar is dismissed whatever the result.
     */
    @Override
    public void hideProgressBar() {
        progressbar.dismissProgress();
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }
}
