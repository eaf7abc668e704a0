/*
 * Handles the image-removal reply by sending the server's message to onSuccess when the response
 * code equals WebConstants.SUCCESS and to onFailed otherwise. The same message is passed either
 * way, so only the callback chosen tells the outcome.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageRemoveParser extends JSONBaseParser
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
