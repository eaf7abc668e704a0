/*
 * Declares the three roles of the booking conversation screen. The View is driven by the
 * presenter; the Presenter receives clicks and model callbacks; the Model issues the network
 * requests. Calls flow from View to Presenter to Model, and results return from Model to Presenter
 * to View. Progress and error display come from BaseView.
 */
package com.privovia.inbox.mvp.detail;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Conversation;

public interface InboxDetailContractor {

    interface View extends BaseView{

        void onPreApproved();

        void renderConversation(Conversation conversation);

        void onDeclined();

        void onSendMessage();

        void postMessageSuccessful(String message);

        void showMessageEmpty();

    }

    interface Presenter{
        void onInboxViewCreated(String userId, String bookingId);

        void onViewClicked(android.view.View v);

        void onLoadedConversation(Conversation conversation);

        void onError(String error);

        /**
         * The status argument picks the endpoint in the model: "Accept" goes to the accept URL,
         * and any other value goes to the decline URL.
         */
        void postHostResponse(String senderId, String receiverId, String bookingNo, String propertyId, String sender, String message, String status);

        void messagePostedSuccessfully(String message);

        void sendMessage(String senderId, String receiverId, String bookingNo, String propertyId, String sender, String message);


    }

    interface Model {
        void requestConversations(String userId, String bookingId);

        /**
         * Returns nothing; the outcome arrives later through the presenter's
         * messagePostedSuccessfully or onError.
         */
        void postBookingRequest(String mSenderId, String mReceiverId, String mBookingNo, String mPropertyId, String mSender, String message, String status);

        void sendMessage(String mSenderId, String mReceiverId, String mBookingNo, String mPropertyId, String mSender, String message);

    }

}
