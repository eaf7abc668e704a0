package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the first entry of the "your_review" array to onSuccess as a raw JSONObject; the caller
 * reads the review's fields from it.
 */
public class ReviewParser extends JSONBaseParser {

    public static final String YOUR_REVIEW = "your_review";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            JSONArray jsonArray = getJSONArray(jsonObject, YOUR_REVIEW);
            // An empty array throws JSONException here, which the request turns into onFailed.
            callbacks.onSuccess(getJSONObject(jsonArray, 0));
        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }
}
