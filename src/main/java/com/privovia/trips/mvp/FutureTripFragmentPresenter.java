/*
 * Connects the trip actions screen to its model. Every method that starts a request shows the
 * progress indicator, then hands its arguments unchanged to the model. Every callback from the
 * model hides the indicator first, then passes the result to the matching view method. Because
 * onError also hides it, the indicator is cleared on every outcome the model reports. The
 * presenter holds no other state and never changes values on the way through.
 */
package com.privovia.trips.mvp;

public class FutureTripFragmentPresenter implements FutureTripFragmentContractor.Presenter {
    private FutureTripFragmentContractor.View mView;
    FutureTripFragmentModel mModel;

    public FutureTripFragmentPresenter(FutureTripFragmentContractor.View view) {
        mView = view;
        // The model gets this presenter so its network callbacks can reach the methods below.
        mModel = new FutureTripFragmentModel(this);
    }

    @Override
    public void onMessagePressed(String senderId, String receiverId, String bookingNo, String propertyId, String subject, String message) {
        // The indicator must be shown before the request starts. A quick callback could otherwise
        // try to hide it before it is shown.
        mView.showProgressBar();
        mModel.sendMessageToHost(senderId, receiverId, bookingNo, propertyId, subject, message);
    }

    @Override
    public void onDisputePressed(String tripId, String senderId, String propertyId, String bookingNo, String description) {
        mView.showProgressBar();
        mModel.makeDispute(tripId, senderId, propertyId, bookingNo, description);
    }

    @Override
    public void onReviewPressed(String tripId, String senderId, String propertyId, String bookingNo, String ratingStar, String description) {
        mView.showProgressBar();
        mModel.reviewProperty(tripId, senderId, propertyId, bookingNo, ratingStar, description);
    }

    @Override
    public void onDisputeSuccess(String tripId, String message) {
        mView.hideProgressBar();
        mView.showDisputeSuccess(tripId, message);
    }

    @Override
    public void onMessageSuccess(String message) {
        mView.hideProgressBar();
        mView.showMessageSuccess(message);
    }

    @Override
    public void onReviewSuccess(String tripId, String message) {
        mView.hideProgressBar();
        mView.showReviewSuccess(tripId, message);
    }

    @Override
    public void onCancelSuccess(String tripId, String message) {
        mView.hideProgressBar();
        mView.showCancelSuccess(tripId, message);
    }

    /**
     * One error path serves all seven request types, so the view cannot tell which action failed
     * from this call alone.
     */
    @Override
    public void onError(String message) {
        mView.hideProgressBar();
        mView.showError(message);
    }

    @Override
    public void requestForReview(String userId, String bookingNumber) {
        mView.showProgressBar();
        mModel.viewReview(userId, bookingNumber);
    }

    @Override
    public void onReview(String name, String review, String reviewDate, String starRating, String userImage, String rentalName, String bookingNo) {
        mView.hideProgressBar();
        mView.showReview(name, review, reviewDate, starRating, userImage, rentalName, bookingNo);
    }

    @Override
    public void onDisputeClicked(String userId, String bookingNumber) {
        mView.showProgressBar();
        mModel.requestDispute(userId, bookingNumber);
    }

    @Override
    public void onDisputeFetch(String productName, String bookingNo, String propertyAddress, String description, String disputeDate) {
        mView.hideProgressBar();
        mView.showDispute(productName, bookingNo, propertyAddress, description, disputeDate);
    }

    @Override
    public void requestForCancel(String userId, String productId, String bookingNo, String flag) {
        mView.showProgressBar();
        mModel.requestCancel(userId, productId, bookingNo, flag);
    }

    /**
     * All eight values pass straight through. tripId returns later in onCancelSuccess so the view
     * can match the reply to its trip.
     */
    @Override
    public void onCancelPressed(String tripId, String email, String propertyId, String bookingNo, String cancelPercentage, String userId, String disputerId, String message) {
        mView.showProgressBar();
        mModel.addPropertyCancel(tripId, email, propertyId, bookingNo, cancelPercentage, userId, disputerId, message);
    }

    @Override
    public void onCancelFetch(String name, String bookingNo, String address, String message, String cancelledDate) {
        mView.hideProgressBar();
        mView.showCancel(name, bookingNo, address, message, cancelledDate);

    }
}
