/*
 * Declares the View, Model and Presenter roles for the pending-requests inbox list, including
 * starring and archiving a message. The presenter forwards view events to the model and relays
 * results back to the view. The star status travels through the success path, so the view learns
 * which state was applied.
 */
package com.privovia.inbox.mvp.pendingRequests;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Inbox;

import java.util.ArrayList;

public interface PendingContractor {
    interface View extends BaseView {

        void loadInboxPendingRequests(ArrayList<Inbox> inboxList);

        void noMessages();

        /**
         * star_change_status is the value sent with the request, echoed back unchanged.
         */
        void showStarrSuccess(String message, String star_change_status);

        void showArchiveSuccess(String message);

    }
    interface Model{

        /**
         * status is a list of filter values passed through to the list request.
         */
        void mobileInboxPendingReqMessage(ArrayList<String> status);

        void mobileInboxStarrStatus(String messageid,String bookingNo,String star_change_status);

        void mobileInboxArchiveStatus(String messageid);

    }
    interface Presenter{

        void viewCreated(ArrayList<String> status);

        void onLoaded(ArrayList<Inbox> inboxList);

        void onError(String error);

        void onStarrClick(String messageid,String bookingNo,String star_change_status);

        void onStarrSuccess(String message, String star_change_status);

        void onArchiveSuccess(String message);

        void onArchiveClick(String messageid);

    }
}
