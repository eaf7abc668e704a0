/*
 * Handles responses whose only content used is the status. It passes the response message to
 * onSuccess when the code equals WebConstants.SUCCESS, and to onFailed otherwise.
 */
package com.privovia.createexperience.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class holds the parsing mechanism of json response
 */
public class EmptyParser extends JSONBaseParser {

    @Override
    public void parseResponse(String response, IWebServiceCallbacks
            callbacks) throws JSONException {
        JSONObject jsonBase = convertToJSONObject(response);
        if (WebConstants.SUCCESS == getResponseCode(jsonBase)) {
            callbacks.onSuccess(getResponseMessage(jsonBase));
        } else {
            callbacks.onFailed(getResponseMessage(jsonBase));
        }
    }
}
