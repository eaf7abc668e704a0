/*
 * Checks the password-change input in a fixed order, and only the first failing rule is reported
 * to the view. The request is sent through SecurityFragmentModel only when every rule passes. The
 * model's answer comes back through onPasswordReset or onError, and each of them hides the
 * progress bar before updating the view.
 */
package com.privovia.account.mvp;

import android.text.TextUtils;

import com.privovia.BaseApplication;
import com.privovia.R;

public class SecurityFragmentPresenter implements SecurityFragmentContractor.Presenter {
    private SecurityFragmentContractor.View mView;
    private SecurityFragmentModel mModel;

    public SecurityFragmentPresenter(SecurityFragmentContractor.View view) {
        mView = view;
        mModel = new SecurityFragmentModel(this);
    }

    @Override
    public void onUpdatePasswordPressed(String userId, String oldPwd, String newPwd, String confirmedPwd) {
        // TextUtils.isEmpty treats both null and "" as empty; the all-empty case is tested first
        // so all three fields get marked at once.
        if (TextUtils.isEmpty(oldPwd) && TextUtils.isEmpty(newPwd) && TextUtils.isEmpty(confirmedPwd)) {
            mView.allFieldsEmpty();
        } else if (TextUtils.isEmpty(oldPwd)) {
            mView.showOldPwdEmpty();
        } else if (TextUtils.isEmpty(newPwd)) {
            mView.showNewPasswordEmpty();
        } else if (oldPwd.equals(newPwd)) {
            mView.showOldAndNewPasswordsSame();
        } else if (!newPwd.matches(".*[a-z].*") || !newPwd.matches(".*[A-Z].*") || !newPwd.matches(".*[0-9].*") || newPwd.length() < 8) {
            mView.showPasswordRestriction(BaseApplication.getContext().getString(R.string.password_info));
        } else if (TextUtils.isEmpty(confirmedPwd)) {
            mView.showConfirmPasswordEmpty();
        } else if (!newPwd.equals(confirmedPwd)) {
            mView.showPasswordsNotEqual();
        } else {
            // The progress bar is shown only on this path, and a model callback always follows to
            // hide it.
            mView.showProgressBar();
            mModel.updateNewPassword(userId, oldPwd, newPwd, confirmedPwd);
        }

    }


    @Override
    public void onPasswordReset(String message) {
        mView.hideProgressBar();
        mView.showPasswordSuccessfulReset(message);
    }

    @Override
    public void onError(String message) {
        mView.hideProgressBar();
        mView.showError(message);
    }
}
