/*
 * Handles the forgotten-password reply by passing on the server's message. It goes to onSuccess
 * when the response code equals WebConstants.SUCCESS and to onFailed for any other code, so the
 * callback chosen is the only sign of the outcome.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordParser extends JSONBaseParser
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
