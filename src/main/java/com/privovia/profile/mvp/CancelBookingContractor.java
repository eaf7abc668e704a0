/*
 * Declares the three interfaces for handling a booking-cancellation request, where a view asks the
 * presenter to accept or reject, and results return as messages.
 */
package com.privovia.profile.mvp;

import com.privovia.base.BaseView;

public class CancelBookingContractor {

    interface Presenter{
        void cancelAcceptedStatus(String cancelId, String bookingNo);

        void onError(String erroMessage);

        void cancelRejectedStatus(String cancelId, String bookingNo);

        void acceptMessage(String message);

        void rejectMessage(String message);
    }
    /**
     * The model sends the accept or reject request and reports back through the presenter, not the
     * view.
     */
    interface Model{
        void onCancelAccepted(String cancelId, String bookingNo);

        void onCancelRejetced(String cancelId, String bookingNo);


    }
    public interface View extends BaseView {
        void showAcceptMessage(String message);

        void showRejectMessage(String message);
    }

}
