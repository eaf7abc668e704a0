/*
 * Reads a payment reply into one InstantPayment holding the message, enquiry id and the PayPal
 * payable amount, currency code and symbol. All values come straight from the top-level reply
 * object, with no nested object. On a non-success response code, only the server message goes to
 * onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.InstantPayment;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class InstantPayParser extends JSONBaseParser
{
    private static final String MESSAGE = "message";
    private static final String ENQUIRYID = "enquiryId";
    private static final String STATUS = "status";
    /**
     * These three keys are instance fields rather than static constants like the ones above, but
     * every parser instance holds the same fixed values and nothing here changes them.
     */
    private String paypalPayableCurrencyCode = "payable_paypal_currency";
    private String paypalPayableCurrencySymbol = "payable_paypal_symbol";
    private String paypalPayableAmount = "payable_paypal_total";

    @Override
    public void parseResponse(String response,
                              IWebServiceCallbacks listener)
            throws JSONException
    {
        JSONObject jsonObject = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(jsonObject))
        {
            InstantPayment instantPayment = new InstantPayment();

            // The message here is read from the "message" key with getString, not through
            // getResponseMessage as on the failure path.
            instantPayment.setMessage(getString(jsonObject, MESSAGE));
            instantPayment.setPaypalPayableAmount(getString(jsonObject, paypalPayableAmount));
            instantPayment.setEnquiryId(getString(jsonObject, ENQUIRYID));
            instantPayment.setPaypalPayableCurrencySymbol(getString(jsonObject, paypalPayableCurrencySymbol));
            instantPayment.setPaypalPayableCurrencyCode(getString(jsonObject, paypalPayableCurrencyCode));

            listener.onSuccess(instantPayment);
        }
        else
        {
            listener.onFailed(getResponseMessage(jsonObject));
        }
    }
}
