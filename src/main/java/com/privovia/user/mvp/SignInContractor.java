/*
 * Defines the three roles of the sign-in screen. The View forwards user actions to the Presenter,
 * the Presenter checks them and calls the Model, and the Model sends requests and reports back
 * through Presenter callbacks such as onLoginSuccessful and onError. The View inherits
 * showProgressBar, hideProgressBar and showError from BaseView: the presenter calls them, but they
 * are not declared in this interface.
 */
package com.privovia.user.mvp;

import android.view.MenuItem;

import com.privovia.base.BaseView;
import com.privovia.datamodel.User;

public interface SignInContractor {
    /**
     * None of these methods returns a value, so each outcome can only come back through the
     * Presenter callbacks.
     */
    interface Model {
        void checkUserLogin(String emailId, String password, String firebaseToken);

        void checkFaceBookLogin(String userId, String emailAddress, String displayName, String firebaseToken);

        void checkGooglePlusLogin(String userId, String emailAddress, String displayName, String firebaseToken);

        void checkLinkedInLogin(String userId, String emailAddress, String displayName, String lastName, String firebaseToken);

        void requestPassword(String emailID);
    }

    interface Presenter {

        void validateRemindMe(boolean checked);

        void onLoginPressed(String email, String password, String firebaseToken);

        void onSignUpNowPressed();

        void onForgotPasswordPressed();

        void onOptionsItemSelected(MenuItem item);

        void onFacebookPressed();

        void onLinkedInPressed();

        /**
         * The Model calls these with the outcome of a request; each one is expected to hide the
         * progress bar that the matching request started.
         */
        void onLoginSuccessful(User user);

        void onLoginFailed(String error);

        void onError(String errorMsg);

        void onSuccessAlertPressed();

        void checkedRemindMeLater(boolean checked);

        void onGPlusLoginSuccess(String id, String email, String name, String firebaseToken);

        void onFBLoginSuccess(String id, String email, String name, String firebaseToken);

        void onLinkedInSuccess(String id, String email, String firstName, String lastName, String firebaseToken);

        void makeForgetPasswordRequest(String emailID);

        void onForgetPasswordSuccess(String message);
    }

    interface View extends BaseView {

        void showEmailEmpty();

        void showEmailField();

        void showNotValidEmail();

        void showPasswordEmpty();

        void launchSignInActivity();

        void showLoginSuccessful(User user);

        void showLoginFailed(String errorMsg);

        void closeActivity();

        void closeKeyBoard();

        void launchHomeActivity();

        void saveEmailAndPassword();

        /**
         * Called when the remember-me box is found checked, to fill the form with the stored email
         * and password.
         */
        void setSavedEmailAndPassword();

        void facebookLogin();

        void LinkedInLogin();

        void disabledRemindMe();

        void showForgetPasswordSuccess(String message);
    }
}
