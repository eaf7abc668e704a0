/*
 * Defines the password-change roles. The view has one method per validation failure so each can
 * mark the right fields. The presenter validates and calls the model, and the model reports back
 * with onPasswordReset or onError.
 */
package com.privovia.account.mvp;

import com.privovia.base.BaseView;

public interface SecurityFragmentContractor {
    interface Presenter {
        void onUpdatePasswordPressed(String userId, String oldPwd, String newPwd, String confirmedPwd);


        void onPasswordReset(String message);

        void onError(String message);


    }

    interface Model {
        /**
         * confirmedPwd is part of the signature, but SecurityFragmentModel sends only the old and
         * new passwords.
         */
        void updateNewPassword(String userId, String oldPwd, String newPwd, String confirmedPwd);


    }

    interface View extends BaseView {
        void allFieldsEmpty();

        void showOldPwdEmpty();


        void showNewPasswordEmpty();

        void showOldAndNewPasswordsSame();

        void showPasswordRestriction(String message);

        void showConfirmPasswordEmpty();

        void showPasswordsNotEqual();

        /**
         * The message is the text that ResetPasswordParser produced from the server response.
         */
        void showPasswordSuccessfulReset(String message);

    }
}
