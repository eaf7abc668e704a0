/*
 * Connects the dispute view to DisputeAboutYouModel. Starting an accept or reject shows the
 * progress bar. Every model callback, whether accept, reject or error, hides it before updating
 * the view.
 */
package com.privovia.profile.mvp;

public class DisputeAboutYouPresenter implements DisputeAboutYouContractor.Presenter {
    private DisputeAboutYouContractor.View mView;

    DisputeAboutYouModel mModel;

 public DisputeAboutYouPresenter(DisputeAboutYouContractor.View view){
     mView = view;
     // The model keeps a reference back to this presenter to deliver results.
     mModel = new DisputeAboutYouModel(this);
 }

    @Override
    public void disputeAcceptedStatus(String changeStatus, String disputeId, String bookingNo) {
        mView.showProgressBar();
        mModel.onDisputeAccepted(changeStatus, disputeId,bookingNo);
    }

    /**
     * Failures from both accept and reject arrive here, hide the bar and show the raw server
     * message.
     */
    @Override
    public void onError(String erroMessage) {
        mView.hideProgressBar();
        mView.showError(erroMessage);
    }

    @Override
    public void disputeRejectedStatus(String disputeId, String bookingNo) {
        mView.showProgressBar();
        mModel.onDisputeRejetced(disputeId,bookingNo);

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
