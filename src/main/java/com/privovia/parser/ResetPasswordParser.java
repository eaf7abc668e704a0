/*
 * Parses the reply the same way: the response code picks onSuccess or onFailed, and both receive
 * the response message rather than any other field.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordParser extends JSONBaseParser {

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(response);

        // Every code other than WebConstants.SUCCESS, known or not, is reported through onFailed
        // with the same message.
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            callbacks.onSuccess(getResponseMessage(jsonObject));
        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }
}
