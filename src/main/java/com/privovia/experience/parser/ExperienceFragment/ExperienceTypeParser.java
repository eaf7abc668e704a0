/*
 * Reads the "experience_types" array of a server reply into TypeData items, each with an id, a
 * title, a subtitle and a checked flag. The list goes to the callback, or the server message goes
 * to onFailed when the response code is not success. getExperienceDetails is package-visible so
 * ExperienceDataParser can reuse it.
 */
package com.privovia.experience.parser.ExperienceFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_list.dialogue.TypeData;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceTypeParser extends JSONBaseParser {

    static final String EXPERIENCE_TYPE = "experience_types";
    /**
     * The type id is read from the same key name, "exp_id", that ExperienceParser uses for an
     * experience's id.
     */
    private static final String EXP_ID = "exp_id";
    private static final String EXP_TYPE_NAME = "exp_type_name";
    private static final String EXP_TYPE_SUB_NAME = "exp_type_subname";
    private static final String EXP_TYPE_CHECKED = "exp_type_ischecked";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(response);
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            JSONArray experienceArray = getJSONArray(jsonObject, EXPERIENCE_TYPE);
            ArrayList<TypeData> typeData = getExperienceDetails(experienceArray);
            listener.onSuccess(typeData);
        } else {
            listener.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Keeps server order. An empty array yields an empty list, and an element that is not an
     * object throws JSONException before any result is returned.
     */
    ArrayList<TypeData> getExperienceDetails(JSONArray experienceArray) throws JSONException {
        ArrayList<TypeData> experiencesDetail = new ArrayList<>();
        TypeData data ;
        for (int i = 0; i < experienceArray.length(); i++) {
            JSONObject jsonExperience = experienceArray.getJSONObject(i);
            data = new TypeData();
            data.setTypeId(getString(jsonExperience, EXP_ID));
            data.setTypeTitle(getString(jsonExperience, EXP_TYPE_NAME));
            data.setTypeSubTitle(getString(jsonExperience, EXP_TYPE_SUB_NAME));
            data.setTypeIsChecked(getBoolean(jsonExperience, EXP_TYPE_CHECKED));
            experiencesDetail.add(data);
        }
        return experiencesDetail;
    }
}
