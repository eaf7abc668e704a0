/*
 * Defines the three roles of the inbox screen: the view renders results, the presenter relays
 * between view and model, and the model issues the network calls. Presenter methods named with
 * Click come from the view; the others receive model results.
 */
package com.privovia.inbox.mvp.allMessages;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Inbox;

import java.util.ArrayList;

public interface InboxContractor {
    interface View extends BaseView {
        void loadInboxMessages(ArrayList<Inbox> inboxArrayList);

        void showStarrSuccess(String response, String starChangeStatus);

        void showArchiveSuccess(String response);

        void noMessages();

    }

    interface Presenter {
        void viewCreated(ArrayList<String> inboxRequest);

        void onLoaded(ArrayList<Inbox> inboxArrayList);

        void onError(String error);

        /**
         * starChangeStatus travels unchanged to showStarrSuccess, so the view learns which state
         * was requested.
         */
        void onStarrClick(String messageId, String bookingNo, String starChangeStatus);

        void onStarrSuccess(String response, String starChangeStatus);

        void onArchive(String response);

        void onArchiveClick(String messageId);

    }

    interface Model {
        void requestInboxMessages(ArrayList<String> inboxRequest);

        void mobileInboxStarrStatus(String messageId, String bookingNo, String starChangeStatus);

        void mobileInboxArchiveStatus(String messageId);



    }

}
