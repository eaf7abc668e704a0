/*
 * Declares the three roles for the screen that reviews, cancels and messages about experience
 * bookings. A View action goes to a Presenter "on…" method, the Presenter asks the Model to send a
 * request, and the Model's reply comes back through a Presenter callback that forwards it to the
 * View. The Model, Presenter and View share no state beyond these calls.
 */
package com.privovia.exphistory.mvp;

import com.privovia.exphistory.datamodel.ExperienceHistory;

import java.util.ArrayList;

public interface HContractor {
    /**
     * Implemented by the screen; each callback here is invoked by the presenter after a reply
     * arrives or while a request is pending.
     */
    interface View {
        /**
         * Both lists come from positions 0 and 1 of the two-list reply that HModel's post requests
         * parse.
         */
        void ReviewSuccess(ArrayList<ExperienceHistory> experienceHistory, ArrayList<ExperienceHistory> upcomingExperience);

        void CancelSuccess(ArrayList<ExperienceHistory> experienceHistory, ArrayList<ExperienceHistory> upcomingExperience);

        /**
         * Receives the error text from whichever request failed, with no indication of which one.
         */
        void FailedResponse(String message);
        void showProgressDialog();

        void hideProgressDialog();

        void SetPreviousData(ArrayList<ExperienceHistory> experienceHistory);

        void ShowReview(String name, String review, String reviewDate, String starRating, String userImage);

        void ShowCancelDialog(String experienceImage, String mExperienceTitle, String mExpAddress, String mMessage, String disputeDate);
    }

    interface Presenter {
        /**
         * Posts a new review; onRequestReview below only fetches an existing one.
         */
        void onReviewClicked(String userId, String hostId, String expId, String bookingNo, String review, String rating);

        void onReviewSuccess(ArrayList<ExperienceHistory> experienceHistory, ArrayList<ExperienceHistory> upcomingExperience);

        void onCancelClicked(String userId, String disputerId, String prdId, String bookingNo, String reason, String message);

        void onCancelSuccess(ArrayList<ExperienceHistory> experienceHistory, ArrayList<ExperienceHistory> upcomingExperience);

        void onMessageClicked(String senderId, String hostId, String rentalId, String bookingNo, String message);

        void onFailedResponse(String e);

        /**
         * Passes already-held data straight to SetPreviousData without any request.
         */
        void onCreate(ArrayList<ExperienceHistory> experienceHistories);

        void onRequestReview(String userId, String bookingNo);

        void onShowReview(String name, String review, String reviewDate, String starRating, String userImage);

        void onRequestCancel(String userId, String expId, String bookingNo);

        void onShowCancelDialog(String experienceImage, String title, String address, String message, String date);
    }

    /**
     * Each method sends one request; results arrive later through Presenter callbacks, not return
     * values.
     */
    interface Model {
        void RequestReview(String userId, String bookingNo);
        void PostReview(String userId, String hostId, String expId, String bookingNo, String review, String rating);

        void RequestCancel(String userId, String expId, String bookingNo);

        void CancelBooking(String userId, String disputerId, String prdId, String bookingNo, String reason, String message);

        void SendMessage(String senderId, String hostId, String rentalId, String bookingNo, String message);
    }
}
