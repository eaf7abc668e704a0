/*
 * Callback pair that a web request reports to: a parsed result or a failure message.
 */
package com.privovia.network;

import org.json.JSONException;

public interface IWebServiceCallbacks {

    void onSuccess(Object object) throws JSONException;

    void onFailed(String message) throws JSONException;
}
