/*
 * Extracts the total price of a PayPal payment and hands it to onSuccess after rounding it with
 * CurrencyHelper.roundOf. A response code other than WebConstants.SUCCESS sends the response
 * message to onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.helper.CurrencyHelper;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayPalPaymentParser extends JSONBaseParser {

    private static final String PAYMENT_SUCCESS = "payment_success";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {

        JSONObject rootObject = convertToJSONObject(response);

        int responseCode = getResponseCode(rootObject);

        if (responseCode == WebConstants.SUCCESS) {
            responseCode = getResponseCode(rootObject);
            if (responseCode == WebConstants.SUCCESS) {
                // Read with org.json getJSONArray, so a missing payment_success key throws
                // JSONException and neither callback runs.
                JSONArray paySuccessArray = rootObject.getJSONArray(PAYMENT_SUCCESS);
                double total = 0;
                // Each element overwrites total, so the value reported is the last element's
                // total_price. For example, [{total_price:10},{total_price:12.5}] reports
                // roundOf(12.5), and an empty array reports roundOf(0).
                for (int i = 0; i < paySuccessArray.length(); i++) {
                    JSONObject paySuccessObj = paySuccessArray.getJSONObject(i);
                    total = paySuccessObj.getDouble("total_price");
                }
                callbacks.onSuccess(CurrencyHelper.roundOf(total));
            } else {
                callbacks.onFailed(getResponseMessage(rootObject));
            }
        } else {
            callbacks.onFailed(getResponseMessage(rootObject));
        }
    }
}
