/*
 * Converts the home-page response into a list of City objects. On a success code the
 * Home_page_details array is mapped element by element; otherwise the response message goes to
 * onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.City;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityParser extends JSONBaseParser {

    /**
     * Public, so code outside this parser can refer to the same array key.
     */
    public static final String HOME_PAGE_DETAILS = "Home_page_details";

    private static final String NAME = "name";
    private static final String IMAGE_URL = "image_url";
    private static final String PROPERTY_URL = "property_url";
    private static final String OVERALL_UNREAD_COUNT = "overAll_unread_count";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callback) throws JSONException {
        JSONObject responseJson = convertToJSONObject(response);

        if (getResponseCode(responseJson) == WebConstants.SUCCESS) {
            callback.onSuccess(getCities(getJSONArray(responseJson, HOME_PAGE_DETAILS)));
        } else {
            callback.onFailed(getResponseMessage(responseJson));
        }
    }

    /**
     * Can also be called directly with an array. The returned list keeps the array order, is empty
     * for an empty array, and the call throws JSONException if an element is not an object.
     */
    public ArrayList<City> getCities(JSONArray citiesJsonArr) throws JSONException {
        ArrayList<City> cities = new ArrayList<>();
        City ct;
        for (int i = 0; i < citiesJsonArr.length(); i++) {
            JSONObject cityJson = citiesJsonArr.getJSONObject(i);
            ct = new City();
            ct.setName(getString(cityJson, NAME));
            ct.setImageUrl(getString(cityJson, IMAGE_URL));
            ct.setPropertyUrl(getString(cityJson, PROPERTY_URL));
            // The unread count is kept as a string, not parsed to a number.
            ct.setOverAllUnreadCount(getString(cityJson, OVERALL_UNREAD_COUNT));
            cities.add(ct);
        }
        return cities;
    }
}
