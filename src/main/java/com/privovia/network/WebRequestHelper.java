/*
 * Checks connectivity before each request. When connected, makeRequest builds a WebRequest and
 * executes it; otherwise it sends the localized no-internet string to onFailed without any network
 * call.
 */
package com.privovia.network;

import android.util.Log;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.base.JSONBaseParser;
import com.privovia.util.Utility;

import java.util.Map;

import org.json.JSONException;

/**
 * Handle all the webservice call through this class
 */
public class WebRequestHelper {

    public static void makeRequest(int method, String url, Map<String, String> params, JSONBaseParser json, IWebServiceCallbacks serviceCallbacks) {
        if (Utility.isConnected(BaseApplication.getContext())) {

           new WebRequest(method, url, params, json, serviceCallbacks).execute();

        } else {
            // A JSONException from onFailed is logged and swallowed here, so makeRequest never
            // throws it.
            try {
                serviceCallbacks.onFailed(BaseApplication.getContext().getString(R.string.no_internet));
            } catch (JSONException e) {
                Log.d("rent_your_space", "WebRequestHelper JSONException " + e.getMessage());
            }
        }
    }


}
