/*
 * Connects the pending-requests view to PendingModel. Loading the list shows a progress bar, and
 * both its success and error callbacks hide it. Star and archive clicks go straight to the model
 * with no progress bar, and their successes pass to the view unchanged.
 */
package com.privovia.inbox.mvp.pendingRequests;

import com.privovia.datamodel.Inbox;

import java.util.ArrayList;

public class PendingPresenter implements PendingContractor.Presenter {
    private PendingModel mModel;
    private PendingContractor.View mView;

    public PendingPresenter(PendingContractor.View view){
        mView = view;
        // Each presenter creates and owns one model, which holds this presenter for its callbacks.
        mModel = new PendingModel(this);
    }

    @Override
    public void viewCreated(ArrayList<String> status) {
        mView.showProgressBar();
        mModel.mobileInboxPendingReqMessage(status);
    }

    @Override
    public void onLoaded(ArrayList<Inbox> inboxList) {
        mView.hideProgressBar();
        mView.loadInboxPendingRequests(inboxList);
    }

    /**
     * Every model failure lands here, including star and archive failures. The error text is not
     * passed on; the view is only told there are no messages. The progress bar is hidden even when
     * none was shown.
     */
    @Override
    public void onError(String error) {
        mView.hideProgressBar();
        mView.noMessages();
    }

    @Override
    public void onStarrSuccess(String message, String star_change_status) {
        mView.showStarrSuccess(message,star_change_status);
    }

    @Override
    public void onArchiveSuccess(String message) {
        mView.showArchiveSuccess(message);
    }

    @Override
    public void onStarrClick(String messageid, String bookingNo, String star_change_status) {
        mModel.mobileInboxStarrStatus(messageid,bookingNo,star_change_status);
    }

    @Override
    public void onArchiveClick(String messageid) {
        mModel.mobileInboxArchiveStatus(messageid);
    }
}
