/*
 * Defines the view, presenter and model roles of the archived-messages screen. It mirrors the
 * inbox contract, except that loading uses requestInboxArchivedMessages and lists reach the view
 * through loadInboxArchiveddMessages.
 */
package com.privovia.inbox.mvp.archived;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Inbox;

import java.util.ArrayList;

public interface ArchivedContractor {
    interface View extends BaseView {
        void loadInboxArchiveddMessages(ArrayList<Inbox> inboxArrayList);
        void showStarrSuccess(String response, String starChangeStatus);

        void showArchiveSuccess(String response);

        void noMessages();

    }


    interface Presenter {
        void viewCreated(ArrayList<String> inboxRequest);

        void onLoaded(ArrayList<Inbox> inboxArrayList);

        void onError(String error);

        void onStarrClick(String messageId, String bookingNo, String starChangeStatus);

        void onStarrSuccess(String response, String starChangeStatus);

        /**
         * Receives the raw response text of an archive change for the view to show.
         */
        void onArchive(String response);

        void onArchiveClick(String messageId);

    }

    interface Model {
        /**
         * Takes no route: the archived endpoint is fixed inside the implementation.
         */
        void requestInboxArchivedMessages(ArrayList<String> inboxRequest);

        void mobileInboxStarrStatus(String messageId, String bookingNo, String starChangeStatus);

        void mobileInboxArchiveStatus(String messageId);



    }
}
