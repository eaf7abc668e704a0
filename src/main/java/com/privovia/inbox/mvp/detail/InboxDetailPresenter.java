/*
 * Sits between the conversation screen and InboxDetailModel. It shows the progress bar before each
 * request and hides it when the model calls back with either a result or an error. Clicks are only
 * mapped by view id to view methods. Answering a request and sending a message reject empty text
 * before any request is made.
 */
package com.privovia.inbox.mvp.detail;

import android.text.TextUtils;
import android.view.View;

import com.privovia.R;
import com.privovia.datamodel.Conversation;

public class InboxDetailPresenter implements InboxDetailContractor.Presenter{

    private InboxDetailModel mModel;
    private InboxDetailContractor.View mView;


    public InboxDetailPresenter(InboxDetailContractor.View view){
        mView = view;
        // The model gets this presenter so its callbacks can reach back; each presenter owns
        // exactly one model.
        mModel = new InboxDetailModel(this);
    }

    @Override
    public void onInboxViewCreated(String userId, String bookingId) {
        mView.showProgressBar();
        mModel.requestConversations(userId, bookingId);
    }

    @Override
    public void onViewClicked(View v) {
        // Clicks on ids other than these three are ignored.
        switch (v.getId()){
            case R.id.decline_tv:
                mView.onDeclined();
                break;
            case R.id.pre_approve_tv:
                mView.onPreApproved();
                break;
            case R.id.send_msg_tv:
                mView.onSendMessage();
                break;
        }
    }

    @Override
    public void onLoadedConversation(Conversation conversation) {
        // Hides the progress bar shown by onInboxViewCreated before the conversation is drawn.
        mView.hideProgressBar();
        mView.renderConversation(conversation);
    }

    @Override
    public void onError(String error) {
        mView.hideProgressBar();
        mView.showError(error);
    }

    @Override
    public void postHostResponse(String senderId, String receiverId, String bookingNo, String propertyId, String sender, String message, String status) {
        // TextUtils.isEmpty treats both null and "" as empty, so such messages never reach the
        // model and no progress bar appears. Whitespace such as "  " is not empty and is sent.
        if (TextUtils.isEmpty(message)){
            mView.showMessageEmpty();
        }else {
            mView.showProgressBar();
            mModel.postBookingRequest(senderId, receiverId, bookingNo, propertyId, sender, message, status);
        }
    }

    @Override
    public void messagePostedSuccessfully(String message) {
        // Pairs with the showProgressBar in postHostResponse or sendMessage; a failure instead
        // goes through onError, which also hides it.
        mView.hideProgressBar();
        mView.postMessageSuccessful(message);
    }

    @Override
    public void sendMessage(String senderId, String receiverId, String bookingNo, String propertyId, String sender, String message) {
        if (TextUtils.isEmpty(message)){
            mView.showMessageEmpty();
        }else {
            mView.showProgressBar();
            mModel.sendMessage(senderId, receiverId, bookingNo, propertyId, sender, message);
        }
    }
}
