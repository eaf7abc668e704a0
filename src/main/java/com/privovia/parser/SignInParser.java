/*
 * Turns a sign-in response into a User: on WebConstants.SUCCESS it copies six fields from the
 * first user_details entry into a new User and passes it to callbacks.onSuccess, and on any other
 * code it passes the server's response message to callbacks.onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.User;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInParser extends JSONBaseParser {

    /**
     * Key of the array whose first element holds the signed-in user's fields.
     */
    private static final String USER_DETAILS = "user_details";

    /**
     * JSON keys copied into the User; lookups use the exact key text, so spelling must match the
     * server's.
     */
    private static final String USER_ID = "userid";
    private static final String EMAIL = "email";
    private static final String FIRST_NAME = "firstname";
    private static final String LAST_NAME = "lastname";
    private static final String KEY = "key";
    private static final String USER_IMAGE = "userimage";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {


        //Create a JSONObject from the String
        JSONObject jsonObject = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {

            JSONArray jsonArray = getJSONArray(jsonObject, USER_DETAILS);
            // Only element 0 is read; any further entries in user_details are ignored.
            JSONObject details = getJSONObject(jsonArray, 0);

            User user = new User();
            user.setUserId(getString(details, USER_ID));
            user.setEmail(getString(details, EMAIL));
            user.setFirstName(getString(details, FIRST_NAME));
            user.setLastName(getString(details, LAST_NAME));
            user.setKey(getString(details, KEY));
            user.setUserImage(getString(details, USER_IMAGE));
            callbacks.onSuccess(user);

        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

}
