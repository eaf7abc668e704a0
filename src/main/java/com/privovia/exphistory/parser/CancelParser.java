/*
 * Turns a cancellation reply into a callback: on a success code the first object of the
 * "your_dispute" array goes to onSuccess, otherwise the server message goes to onFailed.
 */
package com.privovia.exphistory.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelParser extends JSONBaseParser {

    private static final String CANCEL = "your_dispute";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {
        JSONObject object = convertToJSONObject(response);
        if (getResponseCode(object) == WebConstants.SUCCESS) {
            // Reading index 0 throws JSONException on an empty array.
            callbacks.onSuccess(getJSONArray(object, CANCEL).getJSONObject(0));
        } else {
            callbacks.onFailed(getResponseMessage(object));
        }
    }
}
