/*
 * Mediates between the reservation view and a ReservationModel that the presenter constructs with
 * itself as the callback target. Both request methods show the progress bar before calling the
 * model. Every completion path (onCancelSuccess, onCancelFetch, onError) hides it before updating
 * the view.
 */
package com.privovia.listings.mvp;

public class ReservationPresenter implements ReservationContractor.Presenter {

    ReservationContractor.View mView;
    ReservationContractor.Model mModel;

    public ReservationPresenter(ReservationContractor.View view) {
        mView = view;
        mModel = new ReservationModel(this);
    }

    @Override
    public void onCancelSuccess(String reservationId, String result) {
        //Hide Progress Bar
        //show success
        mView.hideProgressBar();
        mView.showCancelSuccess(reservationId, result);
    }

    @Override
    public void onError(String errorMessage) {
        // onError serves both flows, so a failure from either request hides the bar; if both
        // requests are pending, the first to finish hides it while the other is still running.
        mView.hideProgressBar();
        mView.showError(errorMessage);
    }

    @Override
    public void onCancelPressed(String reservationId, String productId, String userId, String cancellationPercentage, String bookingNo, String email, String disputerId, String message) {
        //show ProgressBar
        mView.showProgressBar();
        mModel.addReservationCancel(reservationId, productId, userId, cancellationPercentage, bookingNo, email, disputerId, message);
    }

    @Override
    public void requestForCancel(String userId, String productId, String bookingNo, String cancelBy) {
        mView.showProgressBar();
        mModel.requestCancel(userId, productId, bookingNo, cancelBy);
    }

    @Override
    public void onCancelFetch(String name, String bookingNo, String address, String message, String cancelledDate) {
        mView.hideProgressBar();
        mView.showCancel(name, bookingNo, address, message, cancelledDate);
    }
}
