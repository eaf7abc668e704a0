/*
 * Extracts the payment total from a payment response. The raw text is logged, then on a success
 * response code a Payment holding total_price goes to onSuccess; any other code sends the response
 * message to onFailed.
 */
package com.privovia.parser;

import android.util.Log;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Payment;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentParser extends JSONBaseParser {

    private static final String TOTAL_PRICE = "total_price";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {

        // Writes the whole raw response at debug level under the tag rent_your_space before any
        // parsing.
        Log.d("rent_your_space",""+response);
        JSONObject rootObject = convertToJSONObject(response);
        int responseCode = getResponseCode(rootObject);
        if (responseCode == WebConstants.SUCCESS)
            callbacks.onSuccess(parseResponse(rootObject));
        else
            callbacks.onFailed(getResponseMessage(rootObject));

    }

    private Payment parseResponse(JSONObject rootObject) throws JSONException {
        Payment payment = new Payment();
        // total_price is stored as a string with no rounding, unlike PayPalPaymentParser, which
        // rounds its double total.
        payment.setTotal_price(getString(rootObject, TOTAL_PRICE));
        return payment;
    }

}
