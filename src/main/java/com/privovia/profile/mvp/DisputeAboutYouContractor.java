/*
 * Declares the interfaces for accepting or rejecting a dispute. The accept path lets the caller
 * choose the status value sent to the server; the reject path fixes it inside the model.
 */
package com.privovia.profile.mvp;

import com.privovia.base.BaseView;

public class DisputeAboutYouContractor {

    interface Presenter{
        void disputeAcceptedStatus(String changeStatus, String disputeId, String bookingNo);

        void onError(String erroMessage);

        /**
         * No status argument is taken here because the model always sends "Reject" for this call.
         */
        void disputeRejectedStatus(String disputeId, String bookingNo);

        void acceptMessage(String message);

        void rejectMessage(String message);
    }

    interface Model{
        void onDisputeAccepted(String changeStatus, String disputeId, String bookingNo);

        void onDisputeRejetced(String disputeId, String bookingNo);


    }

    public interface View extends BaseView {
        void showAcceptMessage(String message);

        void showRejectMessage(String message);
    }

}
