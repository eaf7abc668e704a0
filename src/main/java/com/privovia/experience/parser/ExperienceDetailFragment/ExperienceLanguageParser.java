/*
 * Turns the "Known_languages" array into ExperienceLanguages objects, one string per element, in
 * array order. parseResponse serves a standalone response via onSuccess or onFailed.
 * ExperienceDetailDataParser calls getExperienceDetails directly for the languages list.
 */
package com.privovia.experience.parser.ExperienceDetailFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_detail.ExperienceLanguages;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceLanguageParser extends JSONBaseParser {

    /**
     * Package-visible so ExperienceDetailDataParser reads languages under the same key. The
     * capital letter must match the response exactly, since org.json keys are case-sensitive.
     */
    static final String EXPERIENCE_LANGUAGE_KNOWN = "Known_languages";

    private static final String EXP_KNOWN_LANGUAGE = "known_language";

    @Override
    public void parseResponse(String responString, IWebServiceCallbacks pCallbacks) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(responString);
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            pCallbacks.onSuccess(getExperienceDetails(getJSONArray(jsonObject, EXPERIENCE_LANGUAGE_KNOWN)));
        } else {
            pCallbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Duplicate languages are kept as separate entries, and nothing is filtered or sorted.
     */
    ArrayList<ExperienceLanguages> getExperienceDetails(JSONArray jsonArray) throws JSONException {
        ArrayList<ExperienceLanguages> arrayList = new ArrayList<>();
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            ExperienceLanguages experienceDetails = new ExperienceLanguages();
            experienceDetails.setExpKnownLanguage(getString(jsonObject, EXP_KNOWN_LANGUAGE));
            arrayList.add(experienceDetails);
        }
        return arrayList;
    }

}
