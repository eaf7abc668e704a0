/*
 * Turns a server reply into a list of experience categories and hands it to a callback.
 * parseResponse decodes the reply and checks its response code against WebConstants.SUCCESS. On
 * success it reads the "experience_categories" array, and otherwise it passes the server message
 * to onFailed. getExperienceDetails does the per-item mapping and is also called by
 * ExperienceDataParser on its combined reply.
 */
package com.privovia.experience.parser.ExperienceFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_list.dialogue.CategoryData;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceCategoryParser extends JSONBaseParser {

    /**
     * Package-visible so ExperienceDataParser can read the same array key from its combined
     * response.
     */
    static final String EXPERIENCE_CATEGORY = "experience_categories";
    private static final String EXP_ID = "exp_category_id";
    private static final String EXP_CATEGORY_NAME = "exp_category_name";
    private static final String EXP_CATEGORY_CHECKED = "exp_category_ischecked";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(response);
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            JSONArray experienceArray = getJSONArray(jsonObject, EXPERIENCE_CATEGORY);
            ArrayList<CategoryData> categoryData = getExperienceDetails(experienceArray);
            listener.onSuccess(categoryData);
        } else {
            listener.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Builds one CategoryData per array element in server order. An empty array yields an empty
     * list, and an element that is not a JSON object makes getJSONObject throw JSONException, so
     * no list is returned.
     */
    ArrayList<CategoryData> getExperienceDetails(JSONArray experienceArray) throws JSONException {
        ArrayList<CategoryData> experiencesDetail = new ArrayList<>();
        CategoryData data ;
        for (int i = 0; i < experienceArray.length(); i++) {
            JSONObject jsonExperience = experienceArray.getJSONObject(i);
            data = new CategoryData();
            data.setCategoryId(getString(jsonExperience, EXP_ID));
            data.setCategoryTitle(getString(jsonExperience, EXP_CATEGORY_NAME));
            data.setCategoryIsChecked(getBoolean(jsonExperience, EXP_CATEGORY_CHECKED));
            experiencesDetail.add(data);
        }
        return experiencesDetail;
    }
}
