/*
 * Declares the profile-screen interfaces. The presenter maps clicks to view navigation, loads
 * profile data through the model, and runs email and phone verification. Phone verification takes
 * two round trips: a code is sent first, then the entered PIN is checked.
 */
package com.privovia.profile.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Profile;

public interface ProfileContractor {

    /**
     * prepareMyProfile and hideOtherDispute are the two outcomes of deciding whether the viewer
     * owns the profile shown.
     */
    interface View extends BaseView {

        void loadProfileInformation(Profile profile);

        void showUserListings();

        void showReviewListings();

        void showDisputeListings();

        void showUserCancelList();

        void showHostCancelList();

        void showWishLists();

        void launchEditProfile();

        void prepareMyProfile();

        void hideOtherDispute();

        void showDialogToVerifyEmail();

        void updateServerToSendVerificationCode();

        void showDialogToGetPIN();

        void showVerificationSuccess(String message);

        void showInvalidVerificationCode(String message);
    }

    /**
     * onMobileVerificationCodeSend, onVerificationCodeSuccess and onVerificationFailed are model
     * callbacks in the phone flow, not user actions.
     */
    interface Presenter {
        void onProfileViewCreated(String userId);

        void onProfileLoaded(Profile profileDetails);

        void onError(String errorMessage);

        void onViewClicked(android.view.View view);

        void canEditProfile(String userId, String profileobjectId);

        void onEmailVerifyPressed(String userId);

        void onPhoneNumberVerifyPressed(String userId);

        void onMobileVerificationCodeSend();

        void onMobilePinSubmitted(String userId, String pin);

        void onVerificationCodeSuccess(String message);

        void onVerificationFailed(String message);
    }

    /**
     * Each method starts one asynchronous server call, and its result comes back through the
     * presenter.
     */
    interface Model {
        void requestProfileInformation(String userId);

        void emailVerification(String userId);

        void phoneNumberVerification(String userId);

        void checkMobileVerificationCode(String userId, String pin);
    }

}
