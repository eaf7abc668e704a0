/*
 * Mediates between an inbox view and an InboxModel it builds itself, turning user actions into
 * model calls and model results into view updates. A list load shows the progress bar first, and
 * both of its outcomes hide it.
 */
package com.privovia.inbox.mvp.allMessages;

import com.privovia.datamodel.Inbox;

import java.util.ArrayList;

public class InboxPresenter implements InboxContractor.Presenter {
    private InboxContractor.View mView;
    private InboxModel mModel;

    public InboxPresenter(InboxContractor.View view, String route) {
        mView = view;
        mModel = new InboxModel(this, route);
    }

    @Override
    public void viewCreated(ArrayList<String> inboxRequest) {
        mView.showProgressBar();
        mModel.requestInboxMessages(inboxRequest);
    }

    @Override
    public void onLoaded(ArrayList<Inbox> inboxArrayList) {
        mView.hideProgressBar();
        // An empty result shows the no-messages state instead of an empty list.
        if (inboxArrayList.size() > 0) {
            mView.loadInboxMessages(inboxArrayList);
        } else {
            mView.noMessages();
        }
    }

    @Override
    public void onError(String error) {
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
