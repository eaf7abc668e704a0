/*
 * Reads which payment gateways are enabled. On a success response code, the private overload
 * copies four boolean flags from the root object into a PaymentGatwayStatus and passes it to
 * onSuccess. Any other code sends the response message to onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.PaymentGatwayStatus;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class PayementGatwayStatusParser extends JSONBaseParser {

    private static final String PAYPAL_STATUS = "paypal_status";

    private static final String STRIPE_STATUS = "stripe_status";

    private static final String CREDITCARD_STATUS = "creditcard_status";

    private static final String PAYMAYA_STATUS = "paymaya_status";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {
        JSONObject rootObject = convertToJSONObject(response);
        int responseCode = getResponseCode(rootObject);

        // parseResponse(rootObject) resolves to the private JSONObject overload because of the
        // argument type, so this is not a call back into this method.
        if (responseCode == WebConstants.SUCCESS)
            callbacks.onSuccess(parseResponse(rootObject));
        else
            callbacks.onFailed(getResponseMessage(rootObject));
    }

    /**
     * All four flags are read from the root object itself, beside the status fields, not from a
     * nested object. Each flag goes through getBoolean into its own setter.
     */
    private Object parseResponse(JSONObject rootObject) throws JSONException {
        PaymentGatwayStatus paymentGatwayStatus=new PaymentGatwayStatus();
        paymentGatwayStatus.setPaypalStatus(getBoolean(rootObject,PAYPAL_STATUS));
        paymentGatwayStatus.setStripeStatus(getBoolean(rootObject,STRIPE_STATUS));
        paymentGatwayStatus.setCreditcardStatus(getBoolean(rootObject,CREDITCARD_STATUS));
        paymentGatwayStatus.setPaymayaStatus(getBoolean(rootObject,PAYMAYA_STATUS));
        return paymentGatwayStatus;
    }
}
