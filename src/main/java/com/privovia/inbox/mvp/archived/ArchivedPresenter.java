/*
 * Connects an archived view to an ArchivedModel it creates, forwarding taps to the model and
 * results to the view. A list load shows the progress bar, and its success or failure hides it.
 */
package com.privovia.inbox.mvp.archived;

import com.privovia.datamodel.Inbox;

import java.util.ArrayList;

public class ArchivedPresenter implements ArchivedContractor.Presenter {
    private ArchivedContractor.View mView;
    private ArchivedModel mModel;

    public ArchivedPresenter(ArchivedContractor.View view) {
        mView = view;
        mModel = new ArchivedModel(this);
    }

    @Override
    public void viewCreated(ArrayList<String> inboxRequest) {
        mView.showProgressBar();
        mModel.requestInboxArchivedMessages(inboxRequest);
    }

    @Override
    public void onLoaded(ArrayList<Inbox> inboxArrayList) {
        // Unlike the inbox presenter, an empty list is passed to the view as is, so noMessages is
        // reached only through onError.
        mView.hideProgressBar();
        mView.loadInboxArchiveddMessages(inboxArrayList);
    }

    @Override
    public void onError(String error) {
        // Any failure, including a failed star or archive change, switches the screen to the
        // no-messages state, and the error text is not shown.
        mView.hideProgressBar();
        mView.noMessages();
    }

    @Override
    public void onStarrClick(String messageId, String bookingNo, String starChangeStatus) {
        mModel.mobileInboxStarrStatus(messageId, bookingNo, starChangeStatus);
    }

    @Override
    public void onStarrSuccess(String response, String starChangeStatus) {
        mView.showStarrSuccess(response, starChangeStatus);
    }

    @Override
    public void onArchive(String response) {
        mView.showArchiveSuccess(response);
    }

    @Override
    public void onArchiveClick(String messageId) {
        mModel.mobileInboxArchiveStatus(messageId);
    }
}
