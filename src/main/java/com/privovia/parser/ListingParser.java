/*
 * Turns the listings response into a two-entry result: the caller's properties from
 * property_listing and their reservations from my_reservation. parseResponse converts the text and
 * checks the response code. On success it builds a Property list with getProperties and a
 * Reservation list with getReservations, appends both to the instance field list in that order,
 * and passes that list to onSuccess. Any other code sends the response message to onFailed. Each
 * item is filled by mapping the JSON keys held in the constants onto setters, and a JSONException
 * from any lookup leaves parseResponse before a callback runs.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Property;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.datamodel.Reservation;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListingParser extends JSONBaseParser {

    /**
     * Top-level array key holding the property objects that getProperties reads.
     */
    private static final String PROPERTY_LISTING = "property_listing";

    /**
     * Top-level array key holding the reservation objects that getReservations reads.
     */
    private static final String MY_RESERVATION_LISTING = "my_reservation";

    /**
     * Used only as the reservation's own id; property objects are identified by PROPERTY_ID
     * instead.
     */
    private static final String ID = "id";

    private static final String PROPERTY_PRICE = "property_price";

    private static final String PROPERTY_TITLE = "property_title";

    private static final String PROPERTY_CURRENCY_CODE = "property_currency_code";

    private static final String PROPERTY_CURRENCY_SYMBOL = "property_currency_symbol";

    private static final String PROPERTY_ID = "property_id";

    private static final String APPROVAL_STATUS = "approval_status";

    private static final String CANCELLATION_POLICY = "cancellation_policy";

    private static final String PROPERTY_ADDRESS = "property_address";

    private static final String CITY = "city";

    private static final String STATE = "state";

    private static final String COUNTRY = "country";

    private static final String CHECK_IN = "checkin";

    private static final String CHECK_OUT = "checkout";

    private static final String BOOKING_NUMBER = "bookingno";

    private static final String PROPERTY_IMAGE = "property_image";

    private static final String HOST_NAME = "hostname";

    private static final String HOUSE_RULES = "house_rules";

    private static final String USER_IMAGE = "user_image";

    private static final String PAYMENT_STATUS = "payment_status";

    private static final String NUMBER_OF_DATES = "numofdates";

    private static final String NO_OF_GUEST = "NoofGuest";

    private static final String SECURITY_DEPOSIT = "security_deposit";


    private static final String BOOKING_DATES = "booking_dates";

    private static final String SUB_TOTAL = "sub_total";

    private static final String IS_CANCELED = "is_canceled";

    private static final String TOTAL = "total";

    private static final String SERVICE_FEE = "service_fee";


    private static final String PAID_CURRENCY_CODE = "paid_currency_code";

    private static final String PAID_CURRENCY_SYMBOL = "paid_currency_symbol";

    private static final String POST_CODE = "post_code";

    private static final String USER_NAME = "user_name";

    private static final String CANCEL_SHOW_STATUS = "cancel_show_status";

    private static final String CANCELLED_BY = "cancelled_by";

    private static final String CREATED_DATE = "created_date";

    private static final String HOST_ID_VERIFIED = "host_id_verified";

    private static final String PAYABLE = "payable";

    private static final String PROPERTY_STATUS = "property_status";

    private static final String REMAINING_STEPS = "remaining_steps";


    /**
     * Holds the result passed to onSuccess: index 0 is the ArrayList<Property> and index 1 the
     * ArrayList<PropertyDetail>. It is created once per parser instance and never cleared, so each
     * successful call on the same instance appends two more entries to it.
     */
    ArrayList<Object> list = new ArrayList<Object>();

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {

        JSONObject rootObject = convertToJSONObject(response);

        int responseCode = getResponseCode(rootObject);

        // Only a response code equal to WebConstants.SUCCESS is parsed; every other value is
        // reported as a failure with the server's message.
        if (responseCode == WebConstants.SUCCESS) {

            JSONArray hostingLangList = getJSONArray(rootObject, PROPERTY_LISTING);
            // Properties are added before reservations, and that order fixes which index holds
            // which list.
            list.add(getProperties(hostingLangList));
            // If the reservation lookup throws JSONException, list already holds the properties
            // entry and no callback is made.
            JSONArray reservationLangList = getJSONArray(rootObject, MY_RESERVATION_LISTING);
            ArrayList<PropertyDetail> reservationArrayList = getReservations(reservationLangList);
            list.add(reservationArrayList);
            callbacks.onSuccess(list);
        } else {
            callbacks.onFailed(getResponseMessage(rootObject));
        }
    }
    /**
     * Builds one Reservation per array element, in array order, and returns them typed as
     * PropertyDetail. An empty array gives an empty list.
     */
    private ArrayList<PropertyDetail> getReservations(JSONArray reservationLangList) throws JSONException {
        ArrayList<PropertyDetail> reservationArrayList = new ArrayList<PropertyDetail>();
        for (int i = 0; i < reservationLangList.length(); i++) {
            JSONObject hostingObj = reservationLangList.getJSONObject(i);
            Reservation reservation = new Reservation();
            reservation.setReservationId(getString(hostingObj, ID));
            reservation.setPropertyId(getString(hostingObj, PROPERTY_ID));
            reservation.setName(getString(hostingObj, PROPERTY_TITLE));
            // Price and service fee are read as ints through getInt, while sub_total and total
            // below use org.json getDouble, which throws JSONException when the key is missing or
            // not numeric.
            reservation.setPrice(getInt(hostingObj, PROPERTY_PRICE));
            reservation.setPropertyCurrencyCode(getString(hostingObj, PROPERTY_CURRENCY_CODE));
            reservation.setPropertyCurrencySymbol(getString(hostingObj, PROPERTY_CURRENCY_SYMBOL));
            reservation.setBookingDates(getString(hostingObj, BOOKING_DATES));
            reservation.setNumberOfDays(getString(hostingObj, NUMBER_OF_DATES));
            reservation.setAddress(getString(hostingObj, PROPERTY_ADDRESS));
            reservation.setCountry(getString(hostingObj, COUNTRY));
            reservation.setState(getString(hostingObj, STATE));
            reservation.setPaidCurrencyCode(getString(hostingObj, PAID_CURRENCY_CODE));
            reservation.setPaidCurrencySymbol(getString(hostingObj, PAID_CURRENCY_SYMBOL));
            reservation.setPostCode(getString(hostingObj, POST_CODE));
            reservation.setServiceFee(getInt(hostingObj, SERVICE_FEE));
            // Read directly through org.json instead of the base helpers, so a numeric string such
            // as "12.50" is coerced to 12.5, but an absent key aborts the whole parse.
            reservation.setSubTotal(hostingObj.getDouble(SUB_TOTAL));
            reservation.setUserName(getString(hostingObj, USER_NAME));
            reservation.setTotal(hostingObj.getDouble(TOTAL));
            reservation.setBookingNumber(getString(hostingObj, BOOKING_NUMBER));
            reservation.setApprovalStatus(getString(hostingObj, APPROVAL_STATUS));
            reservation.setPaymentStatus(getString(hostingObj, PAYMENT_STATUS));
            reservation.setUserImage(getString(hostingObj, USER_IMAGE));
            // Both flags go through getBoolean and are stored as booleans on the reservation.
            reservation.setCancelShowStatus(getBoolean(hostingObj, CANCEL_SHOW_STATUS));
            reservation.setCanceled(getBoolean(hostingObj, IS_CANCELED));
            // The keys from here on are inline literals rather than constants. They must match the
            // response exactly, including the capital A in wallet_Amount.
            reservation.setGuestId(getString(hostingObj, "guest_id"));
            reservation.setCancelledBy(getString(hostingObj, CANCELLED_BY));
            reservation.setIsCouponUsed(getString(hostingObj, "is_coupon_used"));
            reservation.setCouponAmount(getString(hostingObj, "coupon_amount"));
            reservation.setIsWalletUsed(getString(hostingObj, "is_wallet_used"));
            reservation.setWalletAmount(getString(hostingObj, "wallet_Amount"));
            reservationArrayList.add(reservation);
        }
        return reservationArrayList;
    }

    /**
     * Builds one Property per element, in array order. The price is kept as a string here, whereas
     * Reservation stores it as an int.
     */
    private ArrayList<Property> getProperties(JSONArray array) throws JSONException {
        ArrayList<Property> properties = new ArrayList<Property>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject propertyObj = array.getJSONObject(i);
            Property property = new Property();
            property.setId(getString(propertyObj, PROPERTY_ID));
            property.setTitle(getString(propertyObj, PROPERTY_TITLE));
            property.setPrice(getString(propertyObj, PROPERTY_PRICE));
            property.setHostName(getString(propertyObj, HOST_NAME));
            property.setCurrencyCode(getString(propertyObj, PROPERTY_CURRENCY_CODE));
            property.setCurrencySymbol(getString(propertyObj, PROPERTY_CURRENCY_SYMBOL));
            property.setImage(getString(propertyObj, PROPERTY_IMAGE));
            property.setPropertyStatus(getString(propertyObj, PROPERTY_STATUS));
            // remaining_steps is the only integer field on a listed property.
            property.setRemainingSteps(getInt(propertyObj, REMAINING_STEPS));
            // payable and host_id_verified are read with org.json directly, so a missing key
            // throws JSONException and no callback runs. getBoolean accepts a JSON boolean or the
            // strings true or false.
            property.setPayable(propertyObj.getBoolean(PAYABLE));
            property.setHostIdVerified(propertyObj.getString(HOST_ID_VERIFIED));
            properties.add(property);
        }
        return properties;
    }
}
