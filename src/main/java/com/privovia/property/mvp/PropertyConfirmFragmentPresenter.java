/*
 * Drives the booking confirmation screen: it maps clicks to View actions, checks that both dates
 * are present before either booking step, and forwards requests to the model it creates. Before
 * each request it shows the progress bar, and every success or failure callback from the model
 * hides it again before showing the result. Sending to the host takes two steps:
 * onSendToHostPressed validates and opens the message pop-up, then onSubmitPressed validates again
 * and sends. Price calculation is gated on a minimum stay checked by CalendarHelper.
 */
package com.privovia.property.mvp;

import android.view.View;

import com.privovia.R;
import com.privovia.datamodel.InstantPayment;
import com.privovia.helper.CalendarHelper;

import java.util.Date;

public class PropertyConfirmFragmentPresenter implements PropertyConfirmFragmentContractor.Presenter {
    private PropertyConfirmFragmentContractor.View view;
    private PropertyConfirmFragmentContractor.Model model;

    public PropertyConfirmFragmentPresenter(PropertyConfirmFragmentContractor.View view) {
        this.view = view;
        // Passing this lets the model call back into the presenter, so the model must not be used
        // before this constructor finishes.
        model = new PropertyConfirmFragmentModel(this);
    }

    @Override
    public void onViewCreated() {
        view.loadData();
    }

    @Override
    public void onInstantPayFailed(String error) {
        view.hideProgressBar();
        view.showError(error);
    }

    /**
     * The parameter shadows the view field, so the screen's view is reached through this.view. Ids
     * not listed are ignored.
     */
    @Override
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.arrive_layout:
                this.view.displayArrivalDate();
                break;
            case R.id.depart_layout:
                this.view.displayDepartDate();
                break;
            case R.id.guest_increment_iv:
                this.view.increaseGuestCount();
                break;
            case R.id.guest_decrement_iv:
                this.view.decreaseGuestCount();
                break;
            case R.id.instant_pay_host_btn:
                this.view.proceedToInstantPay();
                break;
            // The send-to-host button goes through proceedToCheckOut, not straight to the pop-up;
            // the view is expected to call onSendToHostPressed with its current form values.
            case R.id.send_to_host_btn:
                this.view.proceedToCheckOut();
                break;
        }
    }

    @Override
    public void onSendToHostPressed(String userEmail, String propertyId, int guests, String checkInDate, String checkOutDate) {
        // Only null counts as missing, so an empty date string passes. The both-null case is
        // tested first so it gets its own message. For example, checkIn "x" with checkOut null
        // ends in showDepartIsEmpty.
        if (checkInDate == null && checkOutDate == null) {
            view.showCheckInCheckOutDateEmpty();
        } else if (checkInDate == null) {
            view.showArriveIsEmpty();
        } else if (checkOutDate == null) {
            view.showDepartIsEmpty();
        } else {
            //show pop up
            view.displayPopUpToGetPrivateMessage();
        }

    }

    @Override
    public void onSubmitPressed(String userEmail, String propertyId, int guests, String checkInDate, String checkOutDate, String message) {
        // The same three checks are repeated so that no request is ever sent with a null date,
        // even if the form changed after the pop-up opened.
        if (checkInDate == null && checkOutDate == null) {
            view.showCheckInCheckOutDateEmpty();
        } else if (checkInDate == null) {
            view.showArriveIsEmpty();
        } else if (checkOutDate == null) {
            view.showDepartIsEmpty();
        } else {
            // The bar is hidden in onPropertyRequestSuccess or onPropertyRequestFailed once the
            // model answers.
            view.showProgressBar();
            model.bookRequestToHost(userEmail, propertyId, guests, checkInDate, checkOutDate, message);
        }
    }

    @Override
    public void onPropertyRequestSuccess(String message) {
        view.hideProgressBar();
        view.showRequestSuccess(message);
    }

    @Override
    public void onInstantPaySuccess(InstantPayment instantPayment) {
        view.hideProgressBar();
        view.showInstantPaySuccess(instantPayment);
    }

    @Override
    public void onPropertyRequestFailed(String message) {
        view.hideProgressBar();
        view.showRequestFailed(message);
    }

    @Override
    public void onInstantPayPressed(String email, String propertyList, int guests, String checkIn, String checkOut,
                                    String numOfDates, String userId, String renterId, String totalAmt, String cancelPercentage,
                                    String secDeposit, String serviceFee, String subTotal, String message, String propertyCurrencyCode,
                                    String userCurrency) {
        // No date checks here, unlike the host request; values go to the model as given.
        view.showProgressBar();
        model.onInstantPayPressed(email, propertyList, guests, checkIn, checkOut, numOfDates, userId,
                renterId, totalAmt, cancelPercentage, secDeposit, serviceFee, subTotal, message, propertyCurrencyCode, userCurrency);
    }

    @Override
    public void calculatePrice(Date arrivalDate, Date departureDate, int minimumDayNeeded) {
        // If either date is null the method returns without a View call, so a half-filled range
        // causes no message.
        if (arrivalDate != null && departureDate != null) {
            // When the helper check fails, the view is given the minimum itself, e.g.
            // showMinimumDayNeeded(3) for a three-night property.
            if (CalendarHelper.checkDateDifferenceGraterThanValue(arrivalDate, departureDate, minimumDayNeeded)) {
                view.performCalculation();
            } else {
                view.showMinimumDayNeeded(minimumDayNeeded);
            }
        }
    }
}
