/*
 * Handles the inbox-accept reply by sending the server's message to onSuccess when the response
 * code equals WebConstants.SUCCESS and to onFailed otherwise. The same message text is passed
 * either way, so only the callback chosen shows the outcome.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxAcceptParser extends JSONBaseParser
{
    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener)
            throws JSONException
    {
        JSONObject json = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(json))
        {
            listener.onSuccess(getResponseMessage(json));
        }
        else
        {
            listener.onFailed(getResponseMessage(json));
        }
    }
}
