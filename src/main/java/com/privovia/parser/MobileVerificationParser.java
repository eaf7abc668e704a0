/*
 * Reports the outcome of a mobile verification request. The integer status selects onSuccess or
 * onFailed, and either way the message field is passed on unchanged.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerificationParser extends JSONBaseParser {

    /**
     * The same key carries both the success text and the failure text.
     */
    private static final String MESSAGE = "message";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {
        JSONObject rootObject = convertToJSONObject(response);
        if (rootObject.getInt("status") == WebConstants.SUCCESS) {
            callbacks.onSuccess(rootObject.getString(MESSAGE));
        } else {
            callbacks.onFailed(rootObject.getString(MESSAGE));
        }
    }
}
