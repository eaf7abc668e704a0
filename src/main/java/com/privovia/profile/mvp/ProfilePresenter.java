/*
 * Drives the profile screen. It turns clicks into navigation, decides whether the viewer owns the
 * profile, and runs the model's load and verification calls. Every model request shows the
 * progress bar first, and each callback hides it. The phone flow runs in order:
 * onPhoneNumberVerifyPressed, then onMobileVerificationCodeSend shows the PIN dialog, then
 * onMobilePinSubmitted, and finally a success or failure callback.
 */
package com.privovia.profile.mvp;

import com.privovia.R;
import com.privovia.datamodel.Profile;

public class ProfilePresenter implements ProfileContractor.Presenter {
    private ProfileContractor.View mView;

    private ProfileModel mModel;

    public ProfilePresenter(ProfileContractor.View view) {
        mView = view;
        mModel = new ProfileModel(this);
    }

    @Override
    public void onProfileViewCreated(String userId) {
        mView.showProgressBar();
        mModel.requestProfileInformation(userId);
    }

    @Override
    public void onProfileLoaded(Profile profileDetails) {
        mView.hideProgressBar();
        mView.loadProfileInformation(profileDetails);
    }

    @Override
    public void onError(String errorMessage) {
        mView.hideProgressBar();
        mView.showError(errorMessage);
    }

    /**
     * Views are matched by resource id. An id that matches none of them does nothing. The mobile
     * verify tap goes to the view through updateServerToSendVerificationCode rather than calling
     * the model directly.
     */
    @Override
    public void onViewClicked(android.view.View view) {
        if (view.getId() == R.id.view_all_listing_tv) {
            mView.showUserListings();
        } else if (view.getId() == R.id.view_all_review_tv) {
            mView.showReviewListings();
        } else if (view.getId() == R.id.view_all_dispute_tv) {
            mView.showDisputeListings();
        } else if (view.getId() == R.id.view_all_wishlist_tv) {
            mView.showWishLists();
        } else if (view.getId() == R.id.edit_profile_img) {
            mView.launchEditProfile();
        } else if (view.getId() == R.id.email_verify_tv) {
            mView.showDialogToVerifyEmail();
        } else if (view.getId() == R.id.mobile_verify_tv) {
            mView.updateServerToSendVerificationCode();
        } else if (view.getId() == R.id.profile_user_cancel_layout) {
            mView.showUserCancelList();
        } else if (view.getId() == R.id.profile_host_cancel_layout) {
            mView.showHostCancelList();
        }
    }

    /**
     * Equal ids mean the viewer is looking at their own profile. For example, "42" and "42" lead
     * to prepareMyProfile, while "42" and "7" lead to hideOtherDispute. A null userId would throw
     * at equals.
     */
    @Override
    public void canEditProfile(String userId, String profileobjectId) {
        if (userId.equals(profileobjectId)) {
            mView.prepareMyProfile();
        } else {
            mView.hideOtherDispute();
        }
    }

    /**
     * Shows the bar before the request, because the reply hides it through onProfileLoaded or
     * onError.
     */
    @Override
    public void onEmailVerifyPressed(String userId) {
        mView.showProgressBar();
        mModel.emailVerification(userId);
    }

    @Override
    public void onPhoneNumberVerifyPressed(String userId) {
        mView.showProgressBar();
        mModel.phoneNumberVerification(userId);
    }

    @Override
    public void onMobileVerificationCodeSend() {
        mView.hideProgressBar();
        mView.showDialogToGetPIN();
    }

    /**
     * This is the second phone step. The entered PIN goes to the model, and the outcome arrives in
     * onVerificationCodeSuccess or onVerificationFailed.
     */
    @Override
    public void onMobilePinSubmitted(String userId, String pin) {
        mView.showProgressBar();
        mModel.checkMobileVerificationCode(userId, pin);
    }

    @Override
    public void onVerificationCodeSuccess(String message) {
        mView.hideProgressBar();
        mView.showVerificationSuccess(message);
    }

    /**
     * Failures from both phone steps end here, so a failed code send also shows the invalid-code
     * message.
     */
    @Override
    public void onVerificationFailed(String message) {
        mView.hideProgressBar();
        mView.showInvalidVerificationCode(message);
    }

}
