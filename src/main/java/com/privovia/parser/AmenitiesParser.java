/*
 * Reuses the inherited PropertyParser.parseAttributes to turn a success response into the value
 * passed to onSuccess; any other response code sends the response message to onFailed.
 */
package com.privovia.parser;

import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class AmenitiesParser extends PropertyParser {

    @Override
    public void parseResponse(String response, IWebServiceCallbacks webServiceCallbacks) throws JSONException {
        JSONObject responseJson = convertToJSONObject(response);
        if (WebConstants.SUCCESS == getResponseCode(responseJson)) {
            webServiceCallbacks.onSuccess(parseAttributes(responseJson));
        } else {
            webServiceCallbacks.onFailed(getResponseMessage(responseJson));
        }
    }

}
