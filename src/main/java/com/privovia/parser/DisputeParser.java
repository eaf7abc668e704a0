/*
 * Handles the reply to a dispute request by passing on the server's message in both cases. It goes
 * to onSuccess when the response code equals WebConstants.SUCCESS and to onFailed otherwise, so
 * callers tell the outcome only by which callback fires.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class DisputeParser extends JSONBaseParser
{
    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener)
            throws JSONException
    {
        JSONObject jsonObject = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(jsonObject))
        {
            listener.onSuccess(getResponseMessage(jsonObject));
        }
        else
        {
            listener.onFailed(getResponseMessage(jsonObject));
        }
    }
}
