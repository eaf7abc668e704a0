/*
 * Checks the sign-up form and routes click events for the sign-up screen, and owns a SignUpModel
 * that reports back into this presenter. Each path that starts a request shows the progress bar
 * first. SuccessfullySignedUp and onError hide it before updating the view.
 */
package com.privovia.user.mvp;

import android.view.View;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.datamodel.User;
import com.privovia.util.Utility;

public class SignUpPresenter implements SignUpContractor.Presenter {
    private SignUpContractor.View view;
    private SignUpModel model;

    public SignUpPresenter(SignUpContractor.View signUpActivity) {
        this.view = signUpActivity;
        model = new SignUpModel(this);
    }

    @Override
    public void onViewClicked(View v) {
        // Maps the clicked view's id to a view action, and any id without a case is ignored. The
        // sign-up button does not submit here; it hands control back to the view's
        // onSignUpPressed.
        switch (v.getId()) {
            case R.id.txt_google_plus:
                view.launchGooglePlusLogin();
                break;
            case R.id.sign_up_button:
                view.onSignUpPressed();
                break;
            case R.id.txt_fb:
                view.launchFacebookLogin();
                break;
            case R.id.login_text_view:
                view.launchSigIn();
                break;
            case R.id.txt_linkedin:
                view.launchLinkedInLogin();
                break;
        }

    }

    @Override
    public void onSignUpPressed(String emailId, String password, String confirmPassword, String firstName, String lastName, boolean termsAndConditions, String firebaseToken) {
        // Checks run from top to bottom and only the first failure is shown, so a weak password is
        // reported before a missing confirmation. Every string argument must be non-null, because
        // isEmpty, matches and equals are called on them directly.
        if (emailId.isEmpty()) {
            view.showEmailEmpty();
        } else if (!Utility.isValidEmail(emailId)) {
            view.showInValidEmail();
        } else if (password.isEmpty()) {
            view.showPasswordEmpty();
        } else if (!(password.matches(".*[a-z].*") && password.matches(".*[A-Z].*") && password.matches(".*[0-9].*") && password.length() >= 8)) {
            view.showPasswordRestriction(BaseApplication.getContext().getString(R.string.password_info));
        } else if (confirmPassword.isEmpty()) {
            view.showConfirmPasswordEmpty();
        } else if (!confirmPassword.equals(password)) {
            view.showPasswordsNotMatching();
        } else if (firstName.isEmpty()) {
            view.showFirstNameEmpty();
        } else if (lastName.isEmpty()) {
            view.showLastNameEmpty();
        } else if (!termsAndConditions) {
            view.checkTermsAndConditions();
        } else {
            // Reached only when every check passes, so the progress bar appears only when a
            // request is actually sent.
            view.showProgressBar();
            model.signUpUser(emailId, password, firstName, lastName, firebaseToken);
        }
    }

    @Override
    public void SuccessfullySignedUp(User user) {
        view.hideProgressBar();
        view.signedUpSuccessfully(user);
    }

    @Override
    public void onError(String message) {
        view.hideProgressBar();
        view.showError(message);
    }

    @Override
    public void onSuccessAlertPressed() {
        view.launchHomeActivity();
    }

    @Override
    public void onGPlusLoginSuccess(String id, String email, String name, String firebaseToken) {
        // Social values reach the model without any of the form checks that onSignUpPressed
        // applies.
        view.showProgressBar();
        model.checkGooglePlusSignUp(id, email, name, firebaseToken);
    }

    @Override
    public void onFBLoginSuccess(String id, String email, String name, String firebaseToken) {
        view.showProgressBar();
        model.checkFaceBookSignUp(id, email, name, firebaseToken);
    }

    @Override
    public void onLinkedInSuccess(String id, String email, String firstName, String lastName, String firebaseToken) {
        view.showProgressBar();
        model.checkLinkedInSignUp(id, email, firstName, lastName, firebaseToken);

    }
}
