/*
 * Parses one reply that carries experiences, experience types and categories together, and
 * delivers them as a single ExperienceDataList. After the success-code check it pulls each of the
 * three arrays using the key constants of ExperienceParser, ExperienceTypeParser and
 * ExperienceCategoryParser. It hands each array to that parser's getExperienceDetails, so the item
 * mapping for each kind lives in one place. A failure code sends the server message to onFailed
 * instead.
 */
package com.privovia.experience.parser.ExperienceFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_list.ExperienceDataList;
import com.privovia.experience.datamodel.experience_list.Experiences;
import com.privovia.experience.datamodel.experience_list.dialogue.CategoryData;
import com.privovia.experience.datamodel.experience_list.dialogue.TypeData;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceDataParser extends JSONBaseParser {

    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(response);
        ArrayList<TypeData> typeData;
        ArrayList<CategoryData> categoryData;
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            // The three arrays are parsed one after another. A JSONException from any of them
            // propagates out of parseResponse, and then neither onSuccess nor onFailed is called.
            JSONArray experienceArray = getJSONArray(jsonObject, ExperienceParser.EXPERIENCE_DETAILS);
            ArrayList<Experiences> response_array = parseExperienceArray(experienceArray);
            JSONArray jsonTypeArray = getJSONArray(jsonObject, ExperienceTypeParser.EXPERIENCE_TYPE);
            typeData = parseExperienceTypeArray(jsonTypeArray);
            JSONArray jsonCategoryArray = getJSONArray(jsonObject, ExperienceCategoryParser.EXPERIENCE_CATEGORY);
            categoryData = parseExperienceCategoryArray(jsonCategoryArray);
            ExperienceDataList data = new ExperienceDataList();
            data.setExperiences(response_array);
            data.setTypeData(typeData);
            data.setCategoryData(categoryData);
            listener.onSuccess(data);
        } else {
            listener.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * A fresh parser instance is made on each call only to reach its package-visible mapping
     * method; its own parseResponse is not used here.
     */
    private ArrayList<Experiences> parseExperienceArray(JSONArray array) throws JSONException {
        ExperienceParser experienceParser = new ExperienceParser();
        return experienceParser.getExperienceDetails(array);
    }

    private ArrayList<TypeData> parseExperienceTypeArray(JSONArray array) throws JSONException {
        ExperienceTypeParser experienceTypeParser = new ExperienceTypeParser();
        return experienceTypeParser.getExperienceDetails(array);
    }

    private ArrayList<CategoryData> parseExperienceCategoryArray(JSONArray array) throws JSONException {
        ExperienceCategoryParser experienceCategoryParser = new ExperienceCategoryParser();
        return experienceCategoryParser.getExperienceDetails(array);
    }
}
