/*
 * Turns a category JSON response into a list of CreateExperience.CategoriesFields and hands it to
 * the supplied callbacks. parseResponse unwraps the response and checks its code. It then either
 * delivers the list built by getCategories or reports the response message as a failure.
 * getCategories and the array key are package-visible, so CreateExperienceParser can parse the
 * same category array out of its own larger response.
 */
package com.privovia.createexperience.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class holds the parsing mechanism of Category json response
 */
public class CategoryParser extends JSONBaseParser {

    /**
     * contains category array key
     */
    static final String EXPERIENCE_CATEGORIES = "experience_categories";

    /**
     * contains category id key
     */
    private static final String CATEGORY_ID = "id";
    /**
     * contains category title key
     */
    private static final String CATEGORY_TITLE = "experience_title";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks
            callbacks) throws JSONException {

        JSONObject jsonBase = convertToJSONObject(response);

        // Categories are delivered only when the response code equals
        // WebConstants.NO_DATA_RETRIEVED; any other code sends the response message to onFailed
        // instead.
        if (WebConstants.NO_DATA_RETRIEVED == getResponseCode(jsonBase)) {
            callbacks.onSuccess(getCategories(getJSONArray(jsonBase,
                    EXPERIENCE_CATEGORIES)));
        } else {
            callbacks.onFailed(getResponseMessage(jsonBase));
        }

    }

    /**
     * Method that holds category parsing mechanism
     *
     * @param categoryArray :{@link org.json.JSONArray}
     * @return :{@link CreateExperience.CategoriesFields}
     * @throws JSONException
     */
    ArrayList<CreateExperience.CategoriesFields> getCategories(JSONArray categoryArray)
            throws JSONException {
        ArrayList<CreateExperience.CategoriesFields> list = new ArrayList<CreateExperience.
                CategoriesFields>();

        // Entries keep the array's order, and an empty array yields an empty list; an element that
        // is not a JSON object makes org.json throw JSONException.
        for (int i = 0; i < categoryArray.length(); i++) {
            JSONObject jsonObject = categoryArray.getJSONObject(i);
            CreateExperience.CategoriesFields fields = new CreateExperience.CategoriesFields();
            fields.setCategoryId(getString(jsonObject, CATEGORY_ID));
            fields.setCategoryTitle(getString(jsonObject, CATEGORY_TITLE));
            list.add(fields);
        }
        return list;
    }

}
