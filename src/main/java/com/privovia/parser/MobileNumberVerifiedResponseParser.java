/*
 * Reports the outcome of a mobile number check. When the integer status equals
 * WebConstants.SUCCESS, the message string goes to onSuccess; otherwise the same message goes to
 * onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileNumberVerifiedResponseParser extends JSONBaseParser {

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {
        JSONObject rootObject = convertToJSONObject(response);
        if (rootObject.getInt("status") == WebConstants.SUCCESS) {
            callbacks.onSuccess(rootObject.getString("message"));
        } else {
            callbacks.onFailed(rootObject.getString("message"));
        }
    }

}
