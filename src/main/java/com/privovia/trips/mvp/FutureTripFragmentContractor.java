/*
 * Declares the three roles for the trip actions screen: message, dispute, review and cancel. The
 * view starts a request through a Presenter method, the Presenter forwards it to the Model, and
 * the Model calls back into the Presenter. The Presenter then calls the matching View method. All
 * data moves as plain strings, including star ratings and the cancel percentage.
 */
package com.privovia.trips.mvp;

import com.privovia.base.BaseView;

public interface FutureTripFragmentContractor {
    /**
     * Methods the presenter calls once a request finishes. The success methods take a tripId so
     * the screen can tell which trip the result belongs to.
     */
    interface View extends BaseView {
        void showMessageSuccess(String s);

        void showDisputeSuccess(String tripId, String message);

        void showReviewSuccess(String tripId, String message);

        /**
         * starRating arrives as a string even though the model reads it as a number from the
         * response.
         */
        void showReview(String name, String review, String reviewDate, String starRating, String userImage, String rentalName, String bookingNo);

        void showDispute(String productName, String bookingNo, String propertyAddress, String description, String disputeDate);

        void showCancel(String name, String bookingNo, String address, String message, String cancelledDate);

        void showCancelSuccess(String tripId, String message);

    }

    /**
     * Two kinds of methods live here. Methods ending in Pressed or Clicked, or starting with
     * request, begin a server call. Methods starting with on and ending in Success, Fetch,
     * onReview or onError are callbacks from the model.
     */
    interface Presenter {
        void onMessagePressed(String senderId, String receiverId, String bookingNo, String propertyId, String subject, String message);

        void onMessageSuccess(String message);

        void onDisputePressed(String tripId, String senderId, String propertyId, String bookingNo, String description);

        void onDisputeSuccess(String tripId, String message);

        void onReviewPressed(String tripId, String senderId, String propertyId, String bookingNo, String ratingStar, String description);

        void onReviewSuccess(String tripId, String message);

        void onCancelSuccess(String tripId, String message);

        void onError(String message);

        void requestForReview(String userId, String bookingNumber);

        void onReview(String name, String review, String reviewDate, String starRating, String userImage, String rentalName, String bookingNo);

        void onDisputeClicked(String userId, String bookingNumber);

        void onDisputeFetch(String productName, String bookingNo, String propertyAddress, String description, String disputeDate);

        void requestForCancel(String userId, String productId, String bookingNo, String flag);

        void onCancelFetch(String name, String bookingNo, String address, String message, String cancelledDate);

        void onCancelPressed(String tripId, String email, String propertyId, String bookingNo, String cancelPercentage, String userId, String disputerId, String message);
    }

    /**
     * Each method starts one asynchronous server request and reports its outcome only through the
     * presenter, never by returning a value.
     */
    interface Model {
        void sendMessageToHost(String senderId, String receiverId, String bookingNo, String propertyId, String subject, String message);

        void makeDispute(String tripId, String userId, String propertyId, String bookingNo, String message);

        void reviewProperty(String tripId, String userId, String propertyId, String bookingNo, String ratingStar, String description);

        void viewReview(String userId, String bookingNumber);

        void requestDispute(String userId, String bookingNumber);

        void requestCancel(String userId, String productId, String bookingNo, String flag);

        void addPropertyCancel(String tripId, String email, String propertyId, String bookingNo, String cancelPercentage, String userId, String disputerId, String message);
    }
}
