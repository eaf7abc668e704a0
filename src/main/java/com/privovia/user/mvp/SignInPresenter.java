/*
 * Connects the sign-in view to a SignInModel that it creates itself. It checks form input and
 * shows a progress bar before each model request. The callbacks the model reports through hide
 * that bar again before updating the view. Events that carry no input are passed straight to the
 * matching view method.
 */
package com.privovia.user.mvp;

import android.view.MenuItem;

import com.privovia.datamodel.User;
import com.privovia.util.Utility;

public class SignInPresenter implements SignInContractor.Presenter {
    private SignInContractor.View mView;
    private SignInModel signInModel;

    public SignInPresenter(SignInContractor.View view) {
        this.mView = view;
        // The model holds a reference back to this presenter, so every request result arrives
        // through this object's callback methods.
        signInModel = new SignInModel(this);
    }

    @Override
    public void validateRemindMe(boolean isChecked) {
        // Only a checked box restores the saved credentials; an unchecked box does nothing here,
        // unlike checkedRemindMeLater.
        if (isChecked) {
            mView.setSavedEmailAndPassword();
        }
    }

    @Override
    public void onLoginPressed(String email, String password, String firebaseToken) {
        // The checks run in order and stop at the first failure. A null or empty email shows
        // showEmailEmpty, one rejected by Utility.isValidEmail shows showNotValidEmail, and a null
        // or empty password shows showPasswordEmpty. The progress bar is shown only when every
        // check passes, so a rejected form never leaves a spinner visible.
        if (email != null && !email.isEmpty()) {
            if (Utility.isValidEmail(email)) {
                if (password != null && !password.isEmpty()) {
                    mView.closeKeyBoard();
                    mView.showProgressBar();
                    signInModel.checkUserLogin(email, password, firebaseToken);
                } else {
                    mView.showPasswordEmpty();
                }
            } else {
                mView.showNotValidEmail();
            }

        } else {
            mView.showEmailEmpty();
        }
    }

    @Override
    public void onSignUpNowPressed() {
        mView.launchSignInActivity();
    }

    @Override
    public void onForgotPasswordPressed() {
        mView.showEmailField();
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled, and it closes the screen; any other item id is
        // ignored.
        switch (item.getItemId()) {
            case android.R.id.home:
                mView.closeActivity();
                break;
        }
    }

    @Override
    public void onFacebookPressed() {
        mView.facebookLogin();
    }

    @Override
    public void onLinkedInPressed() {
        mView.LinkedInLogin();
    }

    @Override
    public void onLoginSuccessful(User user) {
        mView.hideProgressBar();
        mView.showLoginSuccessful(user);
    }


    @Override
    public void onLoginFailed(String error) {
        mView.hideProgressBar();
        mView.showLoginFailed(error);
    }

    @Override
    public void onError(String errorMsg) {
        mView.hideProgressBar();
        mView.showError(errorMsg);
    }


    @Override
    public void onSuccessAlertPressed() {
        mView.launchHomeActivity();
    }

    @Override
    public void checkedRemindMeLater(boolean checked) {
        if (checked) {
            mView.saveEmailAndPassword();
        } else {
            mView.disabledRemindMe();
        }
    }

    @Override
    public void onGPlusLoginSuccess(String id, String email, String name, String firebaseToken) {
        // No input is checked here; the id, email and name go straight to the model after the
        // progress bar is shown.
        mView.showProgressBar();
        signInModel.checkGooglePlusLogin(id, email, name, firebaseToken);
    }

    @Override
    public void onFBLoginSuccess(String id, String email, String name, String firebaseToken) {
        mView.showProgressBar();
        signInModel.checkFaceBookLogin(id, email, name, firebaseToken);
    }

    @Override
    public void onLinkedInSuccess(String id, String email, String firstName, String lastName, String firebaseToken) {
        mView.showProgressBar();
        signInModel.checkLinkedInLogin(id, email, firstName, lastName, firebaseToken);

    }

    @Override
    public void makeForgetPasswordRequest(String emailID) {
        mView.showProgressBar();
        signInModel.requestPassword(emailID);
    }

    @Override
    public void onForgetPasswordSuccess(String message) {
        mView.hideProgressBar();
        mView.showForgetPasswordSuccess(message);
    }

}
