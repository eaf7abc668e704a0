/*
 * Defines the roles of the sign-up screen. The View reports clicks and form values to the
 * Presenter, the Presenter checks them and calls the Model, and the Model reports back through
 * SuccessfullySignedUp or onError. The View gets progress and error display from BaseView, as the
 * presenter's calls to showProgressBar and showError show.
 */
package com.privovia.user.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.User;

public interface SignUpContractor {
    interface Model {
        /**
         * Email sign-up plus three social variants; none returns a value, so results arrive only
         * through the Presenter callbacks.
         */
        void signUpUser(String emailId, String password, String firstName, String lastName, String firebaseToken);

        void checkFaceBookSignUp(String userId, String emailAddress, String firstName, String firebaseToken);

        void checkGooglePlusSignUp(String userId, String emailAddress, String firstName, String firebaseToken);

        void checkLinkedInSignUp(String userId, String emailAddress, String firstName, String lastName, String firebaseToken);
    }

    interface Presenter {
        void onViewClicked(android.view.View view);

        void onSignUpPressed(String emailId, String password, String confirmPassword, String firstName, String lastName, boolean termsAndConditions, String firebaseToken);

        void SuccessfullySignedUp(User user);

        void onError(String message);

        void onSuccessAlertPressed();

        void onGPlusLoginSuccess(String id, String email, String name, String firebaseToken);

        void onFBLoginSuccess(String id, String email, String name, String firebaseToken);

        void onLinkedInSuccess(String id, String email, String firstName, String lastName, String firebaseToken);
    }

    interface View extends BaseView {

        void launchSigIn();

        void onSignUpPressed();

        void launchFacebookLogin();

        void launchGooglePlusLogin();

        void launchLinkedInLogin();

        void showEmailEmpty();

        void showInValidEmail();

        void showPasswordEmpty();

        void showConfirmPasswordEmpty();

        void showPasswordsNotMatching();

        void showFirstNameEmpty();

        void showLastNameEmpty();

        /**
         * Receives the text to show when a password breaks the strength rule.
         */
        void showPasswordRestriction(String message);

        void checkTermsAndConditions();

        void signedUpSuccessfully(User user);

        void launchHomeActivity();

    }
}
