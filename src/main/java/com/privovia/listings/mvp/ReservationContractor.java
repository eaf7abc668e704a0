/*
 * Declares the reservation cancellation roles across two flows. requestCancel fetches cancellation
 * details, which end in onCancelFetch and showCancel. addReservationCancel submits a cancellation,
 * which ends in onCancelSuccess and showCancelSuccess. Both flows report failures through onError.
 */
package com.privovia.listings.mvp;

import com.privovia.base.BaseView;

public interface ReservationContractor {

    interface Model {

        /**
         * ReservationModel does not post reservationId; it only hands it back through
         * onCancelSuccess, while the remaining values become form fields.
         */
        void addReservationCancel(String reservationId, String productId, String userId, String cancellationPercentage, String bookingNo, String email, String disputerId, String message);

        void requestCancel(String userId, String productId, String bookingNo, String cancelBy);
    }

    interface View extends BaseView {

        void showCancelSuccess(String reservationId, String result);

        void showCancel(String name, String bookingNo, String address, String message, String cancelledDate);
    }

    interface Presenter {

        void onCancelSuccess(String reservationId, String result);

        void onError(String errorMessage);

        void onCancelPressed(String reservationId, String productId, String userId, String cancellationPercentage, String bookingNo, String email, String disputerId, String message);

        void requestForCancel(String userId, String productId, String bookingNo, String cancelBy);

        void onCancelFetch(String name, String bookingNo, String address, String message, String cancelledDate);
    }

}
