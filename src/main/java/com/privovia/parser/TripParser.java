/*
 * Parses a trips response into an ArrayList of Trip objects, one per element of the mytrips array,
 * and delivers the list through callbacks.onSuccess; a non-success response code sends the
 * response message to callbacks.onFailed instead. Each element is read field by field, some
 * through the base-class helpers getString, getInt and getBoolean and others directly through
 * org.json's JSONObject getters. The direct getters throw JSONException when their key is missing,
 * so one element lacking such a key aborts the whole parse and neither callback is invoked. The
 * order of the setter calls carries no meaning, since each reads an independent key.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Trip;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripParser extends JSONBaseParser {

    /**
     * Key of the array listing the trips; each element becomes one Trip.
     */
    private static final String MY_TRIPS = "mytrips";

    /**
     * Keys read from each trip object; lookups use the exact text, including mixed-case keys such
     * as NoofGuest, Stripe_status, Credit_Card_status and wallet_Amount.
     */
    private static final String ID = "id";
    private static final String PROPERTY_TITLE = "property_title";
    private static final String PROPERTY_PRICE = "property_price";
    private static final String PROPERTY_CURRENCY_CODE = "property_currency_code";
    private static final String APPROVAL_STATUS = "approval_status";
    private static final String BOOKING_STATUS = "booking_status";
    private static final String CHECK_IN = "checkin";
    private static final String CHECK_OUT = "checkout";
    private static final String NUMBER_OF_DATES = "numofdates";
    private static final String BOOKED_ON = "bookedon";
    private static final String BOOKING_NUMBER = "bookingno";
    private static final String PROPERTY_ADDRESS = "property_address";
    private static final String PROPERTY_IMAGE = "property_image";
    private static final String EXPIRE_DATE = "expiredate";
    private static final String COUNTRY = "country";
    private static final String STATE = "state";
    private static final String CITY = "city";
    private static final String PROPERTY_ID = "property_id";
    private static final String HOST_NAME = "host_name";
    private static final String HOST_ID = "host_id";
    private static final String HOUSE_RULES = "house_rules";
    private static final String SERVICE_FEE = "service_fee";
    private static final String SUB_TOTAL = "sub_total";
    private static final String SECURITY_DEPOSIT = "security_deposit";
    private static final String NUMBER_OF_GUESTS = "NoofGuest";
    private static final String CANCEL_SHOW_STATUS = "cancel_show_status";
    private static final String IS_CANCELED = "is_canceled";
    private static final String IS_PREVIOUS = "is_previous";
    private static final String DISPUTE_SHOW_STATUS = "dispute_show_status";
    private static final String TOTAL = "total";
    private static final String PAYMENT_CURRENCY_CODE = "paid_currency_code";
    private static final String PAYMENT_CURRENCY_SYMBOL = "paid_currency_symbol";
    private static final String CANCEL_PERCENTAGE = "cancel_percentage";
    private static final String CANCELLATION_POLICY = "cancellation_policy";
    private static final String IS_REVIEWED = "is_review";
    private static final String IS_DISPUTE = "is_dispute";
    private static final String SHOW_STATUS = "show_status";
    private static final String PAYABLE_PAYPAL_SYMBOL = "payable_paypal_symbol";
    private static final String PAYABLE_PAYPAL_CURRENCY_CODE = "payable_paypal_currency";
    private static final String PAYABLE_PAYPAL_TOTAL = "payable_paypal_total";
    private static final String GUEST_ID = "guest_id";
    private static final String GUEST_EMAIL = "guest_email";
    private static final String IS_COUPON_USED = "is_coupon_used";
    private static final String COUPON_AMOUNT = "coupon_amount";
    private static final String CANCELLED_BY = "cancelled_by";
    private static final String USER_CURRENCY_CODE = "user_currency_code";
    private static final String USER_CURRENCY_SYMBOL = "user_currency_symbol";
    private static final String PAYPAL_STATUS = "paypal_status";
    private static final String STRIPE_STATUS = "Stripe_status";
    private static final String CREDIT_CARD_STATUS = "Credit_Card_status";
    private static final String IS_WALLET_USED = "is_wallet_used";
    private static final String WALLET_AMOUNT = "wallet_Amount";
    private static final String REVIEW_SHOW_STATUS = "review_show_status";
    private static final String WALLET_BALANCE_AMOUNT = "wallet_balance_amount";
    private static final String IS_BOOKING_ALLOWED = "is_booking_allowed";


    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {

        JSONObject jsonObject = convertToJSONObject(response);

        // Any code other than WebConstants.SUCCESS skips parsing entirely and reports only the
        // server's message.
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {

            JSONArray jsonArray = getJSONArray(jsonObject, MY_TRIPS);
            // Filled in array order, so the list keeps the server's trip ordering; an empty
            // mytrips array runs the loop zero times and an empty list is still sent to onSuccess.
            ArrayList<Trip> trips = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                // Direct array access throws JSONException if an element is not a JSON object.
                JSONObject object = jsonArray.getJSONObject(i);

                Trip trip = new Trip();

                trip.setId(getString(object, ID));
                trip.setPropertyTitle(getString(object, PROPERTY_TITLE));
                // Price, subtotal and security deposit go through getInt and are stored as
                // integers, while the total further down is read as a double.
                trip.setPropertyPrice(getInt(object, PROPERTY_PRICE));
                trip.setPropertyCurrencyCode(getString(object, PROPERTY_CURRENCY_CODE));
                trip.setBookedOn(getString(object, BOOKED_ON));
                trip.setBookingStatus(getString(object, BOOKING_STATUS));
                trip.setApprovalStatus(getString(object, APPROVAL_STATUS));
                trip.setCheckIn(getString(object, CHECK_IN));
                trip.setCheckOut(getString(object, CHECK_OUT));
                // numofdates and NoofGuest are kept as strings, not parsed into numbers.
                trip.setNoOfDates(getString(object, NUMBER_OF_DATES));
                trip.setPropertyAddress(getString(object, PROPERTY_ADDRESS));
                trip.setExpireDate(getString(object, EXPIRE_DATE));
                trip.setCountry(getString(object, COUNTRY));
                trip.setState(getString(object, STATE));
                trip.setCity(getString(object, CITY));
                trip.setPropertyId(getString(object, PROPERTY_ID));
                trip.setHostName(getString(object, HOST_NAME));
                trip.setHouseRules(getString(object, HOUSE_RULES));
                trip.setServiceFee(getString(object, SERVICE_FEE));
                trip.setSubtotal(getInt(object, SUB_TOTAL));
                trip.setSecurityDeposit(getInt(object, SECURITY_DEPOSIT));
                trip.setNoOfGuests(getString(object, NUMBER_OF_GUESTS));
                // cancel_show_status, dispute_show_status and is_canceled use the base helper
                // getBoolean, whereas is_previous, is_review, is_dispute, show_status and
                // review_show_status below use JSONObject.getBoolean, which throws when the key is
                // absent or its value is neither a boolean nor the string true or false.
                trip.setCancelShowStatus(getBoolean(object, CANCEL_SHOW_STATUS));
                trip.setDisputeShowStatus(getBoolean(object, DISPUTE_SHOW_STATUS));
                trip.setIsCanceled(getBoolean(object, IS_CANCELED));
                trip.setCancelPercentage(getString(object, CANCEL_PERCENTAGE));
                trip.setCancellationPolicy(getString(object, CANCELLATION_POLICY));
                // From here on most fields use JSONObject getters directly; getDouble throws
                // JSONException if total is missing or not numeric, so a single trip without a
                // total discards every trip already built.
                trip.setTotal(object.getDouble(TOTAL));
                trip.setPaymentCurrencyCode(object.getString(PAYMENT_CURRENCY_CODE));
                trip.setPaymentCurrencySymbol(object.getString(PAYMENT_CURRENCY_SYMBOL));
                trip.setPropertyImage(getString(object, PROPERTY_IMAGE));
                trip.setIsPreviousTrip(object.getBoolean(IS_PREVIOUS));
                trip.setBookingNumber(getString(object, BOOKING_NUMBER));
                trip.setReviewed(object.getBoolean(IS_REVIEWED));
                trip.setDisputed(object.getBoolean(IS_DISPUTE));
                trip.setShowStatus(object.getBoolean(SHOW_STATUS));
                // The PayPal payable symbol, code and total are kept as strings exactly as
                // delivered rather than converted to numbers.
                trip.setPayPalPayableCurrencySymbol(object.getString(PAYABLE_PAYPAL_SYMBOL));
                trip.setPayPalPayableCurrencyCode(object.getString(PAYABLE_PAYPAL_CURRENCY_CODE));
                trip.setPayPalPayableAmount(object.getString(PAYABLE_PAYPAL_TOTAL));
                trip.setGuestId(object.getString(GUEST_ID));
                trip.setGuestEmail(object.getString(GUEST_EMAIL));
                trip.setHostId(object.getString(HOST_ID));
                trip.setCancelledBy(object.getString(CANCELLED_BY));
                trip.setUserCurrencyCode(object.getString(USER_CURRENCY_CODE));
                trip.setUserCurrencySymbol(object.getString(USER_CURRENCY_SYMBOL));
                trip.setPaypalStatus(object.getString(PAYPAL_STATUS));
                trip.setStripeStatus(object.getString(STRIPE_STATUS));
                trip.setCreditCardStatus(object.getString(CREDIT_CARD_STATUS));
                // Coupon and wallet flags and amounts are stored as strings, not booleans or
                // numbers, so the Trip receives the raw text of each.
                trip.setIsCouponUsed(object.getString(IS_COUPON_USED));
                trip.setIsWalletUsed(object.getString(IS_WALLET_USED));
                trip.setCouponAmount(object.getString(COUPON_AMOUNT));
                trip.setWalletAmount(object.getString(WALLET_AMOUNT));
                trip.setReviewShowStatus(object.getBoolean(REVIEW_SHOW_STATUS));
                trip.setWalletBalanceAmount(object.getString(WALLET_BALANCE_AMOUNT));
                // is_booking_allowed is likewise passed through as a string.
                trip.setIsBbookingAllowed(object.getString(IS_BOOKING_ALLOWED));
                trips.add(trip);
            }

            // The list is delivered once, after every element has parsed; a JSONException on any
            // element means onSuccess is never called with a partial list.
            callbacks.onSuccess(trips);

        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }
}
