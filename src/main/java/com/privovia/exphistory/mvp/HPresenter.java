/*
 * Connects the booking-history View to HModel. Each user action is forwarded to the model, and
 * each model callback is forwarded to the view. Every request except sending a message shows a
 * progress dialog, and each success callback hides it after handing over the data. The review
 * paths start the request before showing progress, while the cancel paths show it first.
 */
package com.privovia.exphistory.mvp;

import com.privovia.exphistory.datamodel.ExperienceHistory;

import java.util.ArrayList;

public class HPresenter implements HContractor.Presenter {
    private HContractor.View mView;
    private HContractor.Model mModel;

    /**
     * The model is created here with this presenter, so callbacks always return to the same
     * instance that issued the request.
     */
    public HPresenter(HContractor.View view) {
        this.mView = view;
        this.mModel = new HModel(this);
    }

    @Override
    public void onCreate(ArrayList<ExperienceHistory> experienceHistories) {
        mView.SetPreviousData(experienceHistories);
    }

    @Override
    public void onRequestReview(String userId, String bookingNo) {
        mModel.RequestReview(userId, bookingNo);
        mView.showProgressDialog();
    }

    @Override
    public void onShowReview(String name, String review, String reviewDate, String starRating, String userImage) {
        mView.ShowReview(name, review, reviewDate, starRating, userImage);
        // Hidden only after the review is shown; the failure path below never hides it.
        mView.hideProgressDialog();
    }

    @Override
    public void onReviewClicked(String userId, String hostId, String expId, String bookingNo, String review, String totalReview) {
        mModel.PostReview(userId, hostId, expId, bookingNo, review, totalReview);
        mView.showProgressDialog();
    }

    @Override
    public void onReviewSuccess(ArrayList<ExperienceHistory> experienceHistory, ArrayList<ExperienceHistory> upcomingExperience) {
        mView.ReviewSuccess(experienceHistory, upcomingExperience);
        mView.hideProgressDialog();
    }

    @Override
    public void onRequestCancel(String userId, String expId, String bookingNo) {
        // Progress is shown before the request starts, the reverse of the review paths above.
        mView.showProgressDialog();
        mModel.RequestCancel(userId, expId, bookingNo);
    }

    @Override
    public void onShowCancelDialog(String experienceImage, String title, String address, String message, String date) {
        mView.ShowCancelDialog(experienceImage, title, address, message, date);
        mView.hideProgressDialog();
    }

    @Override
    public void onCancelClicked(String userId, String disputerId, String prdId, String bookingNo, String reason, String message) {
        mView.showProgressDialog();
        mModel.CancelBooking(userId, disputerId, prdId, bookingNo, reason, message);
    }

    @Override
    public void onCancelSuccess(ArrayList<ExperienceHistory> experienceHistory, ArrayList<ExperienceHistory> upcomingExperience) {
        mView.CancelSuccess(experienceHistory, upcomingExperience);
        mView.hideProgressDialog();
    }

    @Override
    public void onMessageClicked(String senderId, String hostId, String rentalId, String bookingNo, String message) {
        // No progress dialog is shown for messages, and success produces no view call.
        mModel.SendMessage(senderId, hostId, rentalId, bookingNo, message);
    }

    @Override
    public void onFailedResponse(String e) {
        // Does not call hideProgressDialog, so a dialog shown by an earlier request stays up
        // unless the view's FailedResponse handles it.
        mView.FailedResponse(e);
    }


}
