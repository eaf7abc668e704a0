/*
 * Builds form parameter maps for two booking endpoints, a request-to-host and an instant payment,
 * and sends them through WebRequestHelper with a parser for each. Each request's callback casts
 * the parsed response to the type the parser yields (a String or an InstantPayment) and hands it,
 * or the error text, to the presenter given at construction. The presenter creates this model and
 * passes itself in, so the two hold references to each other for the screen's lifetime. Key names
 * are fixed server field names, and both requests share the booking keys defined first.
 */
package com.privovia.property.mvp;

import com.privovia.datamodel.InstantPayment;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.InstantPayParser;
import com.privovia.parser.RequestToHostParser;

import java.util.HashMap;

import org.json.JSONException;

public class PropertyConfirmFragmentModel implements PropertyConfirmFragmentContractor.Model {
    /**
     * Server field names used by both requests; changing a value changes what the server receives.
     */
    private static final String EMAIL = "email";
    private static final String PROPERTY_ID = "P_Id";
    private static final String GUESTS = "guests";
    private static final String CHECK_IN = "s_date";
    private static final String CHECK_OUT = "e_date";
    private static final String MESSAGE = "message";

    /**
     * Extra field names sent only with the instant payment request.
     */
    private static final String NUM_OF_DATES = "numofdates";
    private static final String USER_ID = "user_id";
    private static final String RENTER_ID = "renter_id";
    private static final String TOTAL_AMOUNT = "totalAmt";
    private static final String CANCEL_PERCENTAGE = "cancel_percentage";
    private static final String SEC_DEPOSIT = "secDeposit";
    private static final String SERVICE_FEE = "serviceFee";
    private static final String SUB_TOTAL = "subTotal";
    private static final String PROPERTY_CURRENCY_CODE = "property_currency_code";
    private static final String USER_CURRENCY = "currency_code";

    /**
     * Typed as the concrete presenter rather than the contract interface, so this model can only
     * be paired with that class.
     */
    private PropertyConfirmFragmentPresenter presenter;

    public PropertyConfirmFragmentModel(PropertyConfirmFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bookRequestToHost(String userEmail, String propertyId, int guests, String checkInDate, String checkOutDate, String message) {

        // The response is parsed by RequestToHostParser before onSuccess, so the cast to String
        // below depends on that parser returning a String.
        WebRequestHelper.makeRequest(2, WebConstants.REQUEST_PROPERTY_TO_HOST,
                getParams(userEmail, propertyId, guests, checkInDate, checkOutDate, message),
                new RequestToHostParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // Runs on whatever thread WebRequestHelper delivers callbacks on; the
                        // presenter then hides the progress bar it showed before the request.
                        presenter.onPropertyRequestSuccess((String) response);
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        presenter.onPropertyRequestFailed(error);
                    }
                });
    }

    @Override
    public void onInstantPayPressed(String email, String propertyId, int guests, String checkIn, String checkOut,
                                    String numOfDates, String userId, String renterId, String totalAmt, String cancelPercentage,
                                    String secDeposit, String serviceFee, String subTotal, String message, String propertyCurrencyCode, String userCurrency) {
        // Same request path as the host request, but a different endpoint and a parser whose
        // result is cast to InstantPayment.
        WebRequestHelper.makeRequest(2, WebConstants.INSTANT_PAY_TO_HOST,
                getInstantPayParams(email, propertyId, guests, checkIn, checkOut, numOfDates, userId, renterId,
                        totalAmt, cancelPercentage, secDeposit, serviceFee, subTotal, message, propertyCurrencyCode, userCurrency),
                new InstantPayParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        presenter.onInstantPaySuccess((InstantPayment) response);
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        presenter.onInstantPayFailed(error);
                    }
                });
    }


    /**
     * Public unlike getInstantPayParams. Values go in as given: a null argument becomes a null map
     * value, which HashMap accepts.
     */
    public HashMap<String, String> getParams(String userEmail, String propertyId, int guests, String checkInDate, String checkOutDate, String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put(EMAIL, userEmail);
        params.put(PROPERTY_ID, propertyId);
        // The guest count is the only int and is turned into text, so 3 is sent as "3".
        params.put(GUESTS, String.valueOf(guests));
        params.put(CHECK_IN, checkInDate);
        params.put(CHECK_OUT, checkOutDate);
        params.put(MESSAGE, message);

        return params;
    }

    /**
     * Holds the six host-request fields except for the position of message, plus ten payment
     * fields, for sixteen entries. The presenter's propertyList argument arrives here as
     * propertyId and is sent under the "P_Id" key.
     */
    private HashMap<String, String> getInstantPayParams(String email, String propertyId, int guests, String checkIn,
                                                        String checkOut, String numOfDates, String userId, String renterId,
                                                        String totalAmt, String cancelPercentage, String secDeposit, String serviceFee,
                                                        String subTotal, String message, String propertyCurrencyCode, String userCurrency) {
        HashMap<String, String> params = new HashMap<>();
        params.put(EMAIL, email);
        params.put(PROPERTY_ID, propertyId);
        params.put(GUESTS, String.valueOf(guests));
        params.put(CHECK_IN, checkIn);
        params.put(CHECK_OUT, checkOut);
        params.put(NUM_OF_DATES, numOfDates);
        params.put(USER_ID, userId);
        params.put(RENTER_ID, renterId);
        params.put(TOTAL_AMOUNT, totalAmt);
        params.put(CANCEL_PERCENTAGE, cancelPercentage);
        params.put(SEC_DEPOSIT, secDeposit);
        params.put(SERVICE_FEE, serviceFee);
        params.put(SUB_TOTAL, subTotal);
        params.put(MESSAGE, message);
        params.put(PROPERTY_CURRENCY_CODE, propertyCurrencyCode);
        params.put(USER_CURRENCY, userCurrency);

        return params;
    }
}
