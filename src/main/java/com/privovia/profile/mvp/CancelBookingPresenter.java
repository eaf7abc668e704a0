/*
 * Connects a cancellation view to CancelBookingModel. Each request method shows the progress bar
 * and then starts the model call. Each model callback hides the bar before passing a message or
 * error to the view, so every request ends with the bar hidden whether it succeeds or fails.
 */
package com.privovia.profile.mvp;

public class CancelBookingPresenter implements CancelBookingContractor.Presenter {
    private CancelBookingContractor.View mView;
    CancelBookingModel mModel;

    /**
     * The model is built here with this presenter as its callback target, so the two are paired
     * for life.
     */
    public CancelBookingPresenter(CancelBookingContractor.View view) {
        mView = view;
        mModel = new CancelBookingModel(this);
    }



    @Override
    public void cancelAcceptedStatus(String cancelId, String bookingNo) {
        mView.showProgressBar();
        mModel.onCancelAccepted(cancelId,bookingNo);

    }

    /**
     * Both request paths share this failure handler, so the view cannot tell whether an accept or
     * a reject failed.
     */
    @Override
    public void onError(String erroMessage) {
        mView.hideProgressBar();
        mView.showError(erroMessage);
    }

    @Override
    public void cancelRejectedStatus(String cancelId, String bookingNo) {
        mView.showProgressBar();
        mModel.onCancelRejetced(cancelId,bookingNo);

    }

    @Override
    public void acceptMessage(String message) {
        mView.hideProgressBar();
        mView.showAcceptMessage(message);
    }

    @Override
    public void rejectMessage(String message) {
        mView.hideProgressBar();
        mView.showRejectMessage(message);
    }


}
