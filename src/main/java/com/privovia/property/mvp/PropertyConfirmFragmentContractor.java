/*
 * Defines the three-part contract for the booking confirmation screen. The View shows dates, guest
 * counts, dialogs and results, the Presenter takes clicks and form values, and the Model sends the
 * network requests. Calls flow from View to Presenter to Model. Answers come back through the
 * Presenter's success and failure methods, which then call the matching View method.
 */
package com.privovia.property.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.InstantPayment;

import java.util.Date;

public interface PropertyConfirmFragmentContractor {

    /**
     * Progress and error display are inherited from BaseView; the presenter relies on them to show
     * and hide a progress bar around each request.
     */
    interface View extends BaseView {

        void displayArrivalDate();

        void displayDepartDate();

        void decreaseGuestCount();

        void increaseGuestCount();

        void showCheckInCheckOutDateEmpty();

        void showArriveIsEmpty();

        void showDepartIsEmpty();

        void proceedToCheckOut();

        void proceedToInstantPay();

        void displayPopUpToGetPrivateMessage();

        void loadData();

        void performCalculation();

        void showMinimumDayNeeded(int calculatedDays);

        void showRequestSuccess(String message);

        void showRequestFailed(String message);

        void showInstantPaySuccess(InstantPayment payment);

        void onInstantPayFailed(String error);
    }

    interface Presenter {
        void onViewCreated();

        void onViewClicked(android.view.View view);

        /**
         * Takes no message: the shown presenter only checks the dates here and opens the message
         * pop-up, and the request itself goes out through onSubmitPressed.
         */
        void onSendToHostPressed(String email, String propertyId, int guests, String checkIn, String checkOut);

        void onSubmitPressed(String email, String propertyId, int guests, String checkIn, String checkOut, String message);

        void onPropertyRequestSuccess(String message);

        void onPropertyRequestFailed(String message);

        /**
         * Sixteen values, all strings except guests, which the presenter passes to the Model
         * unchanged and in the same order.
         */
        void onInstantPayPressed(String email, String propertyList, int guests, String checkIn, String checkOut, String numOfDates,
                                 String userId, String renterId, String totalAmt, String cancelPercentage, String secDeposit,
                                 String serviceFee, String subTotal, String message, String propertyCurrencyCode, String userCurrency);

        void onInstantPaySuccess(InstantPayment instantPayment);

        void onInstantPayFailed(String error);

        /**
         * minimumDayNeeded is the shortest stay the property allows; if either date is null, the
         * shown presenter does nothing.
         */
        void calculatePrice(Date arrivalDate, Date departureDate, int minimumDayNeeded);
    }

    /**
     * Both methods return nothing, so results must arrive later through the Presenter's callbacks.
     */
    interface Model {
        void bookRequestToHost(String email, String propertyId, int guests, String checkIn, String checkOut, String message);

        void onInstantPayPressed(String email, String propertyList, int guests, String checkIn, String checkOut, String numOfDates,
                                 String userId, String renterId, String totalAmt, String cancelPercentage, String secDeposit,
                                 String serviceFee, String subTotal, String message, String propertyCurrencyCode, String userCurrency);
    }
}
