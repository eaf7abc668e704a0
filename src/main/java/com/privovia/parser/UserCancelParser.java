/*
 * Takes the first entry of the Cancel_details array from a success response and passes it to
 * callbacks.onSuccess as a raw JSONObject, leaving field reading to the receiver; other codes send
 * the server message to callbacks.onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCancelParser extends JSONBaseParser {

    public static final String CANCEL_DETAILS = "Cancel_details";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws
            JSONException {

        JSONObject jsonObject = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            JSONArray jsonArray = getJSONArray(jsonObject, CANCEL_DETAILS);

            // Throws JSONException if the array is empty; later entries are ignored.
            JSONObject object = jsonArray.getJSONObject(0);
            callbacks.onSuccess(object);

        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }
}
