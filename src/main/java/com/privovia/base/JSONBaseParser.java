package com.privovia.base;

import com.privovia.network.IWebServiceCallbacks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every response parser. Each response is a JSON object with the envelope
 * {"status": int, "message": str, ...}; status 1 (WebConstants.SUCCESS) means success.
 * <p>
 * The getX(object, key) helpers return a default when the key is absent ("" for strings, 0,
 * false, an empty array or object), so a missing optional field does not fail the parse. A value
 * that is present but of the wrong kind (for example text where a number is read) still throws
 * JSONException. Keys a parser requires are read through org.json directly.
 */
public abstract class JSONBaseParser {

    private static final String STATUS = "status";
    private static final String MESSAGE = "message";

    /**
     * Parses the response body and reports the outcome through the callbacks.
     */
    public abstract void parseResponse(String response, IWebServiceCallbacks callbacks)
            throws JSONException;

    protected JSONObject convertToJSONObject(String response) throws JSONException {
        return new JSONObject(response);
    }

    protected int getResponseCode(JSONObject jsonObject) throws JSONException {
        return getInt(jsonObject, STATUS);
    }

    protected String getResponseMessage(JSONObject jsonObject) throws JSONException {
        return getString(jsonObject, MESSAGE);
    }

    protected String getString(JSONObject jsonObject, String key) throws JSONException {
        if (!jsonObject.has(key)) {
            return "";
        }
        return jsonObject.getString(key);
    }

    protected int getInt(JSONObject jsonObject, String key) throws JSONException {
        if (!jsonObject.has(key)) {
            return 0;
        }
        return jsonObject.getInt(key);
    }

    protected double getDouble(JSONObject jsonObject, String key) throws JSONException {
        if (!jsonObject.has(key)) {
            return 0;
        }
        return jsonObject.getDouble(key);
    }

    protected boolean getBoolean(JSONObject jsonObject, String key) throws JSONException {
        if (!jsonObject.has(key)) {
            return false;
        }
        return jsonObject.getBoolean(key);
    }

    protected JSONArray getJSONArray(JSONObject jsonObject, String key) throws JSONException {
        if (!jsonObject.has(key)) {
            return new JSONArray();
        }
        return jsonObject.getJSONArray(key);
    }

    protected JSONObject getJSONObject(JSONObject jsonObject, String key) throws JSONException {
        if (!jsonObject.has(key)) {
            return new JSONObject();
        }
        return jsonObject.getJSONObject(key);
    }

    /**
     * The element at index; an index outside the array throws JSONException.
     */
    protected JSONObject getJSONObject(JSONArray jsonArray, int index) throws JSONException {
        return jsonArray.getJSONObject(index);
    }
}
