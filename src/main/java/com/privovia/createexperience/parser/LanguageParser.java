/*
 * Turns a web service reply into a list of language entries and hands it to the caller's
 * callbacks. parseResponse reads the response code first. On success it passes the known_languages
 * array to getLanguages, which maps each element to a CreateExperience.LanguageFields holding its
 * code and name. Any other code sends the reply's message to onFailed instead.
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

public class LanguageParser extends JSONBaseParser {

    static final String EXPERIENCE_LANGUAGE = "known_languages";

    private static final String LANGUAGE_ID = "language_code";

    private static final String LANGUAGE_TITLE = "language_name";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(response);
        int responseCode = getResponseCode(jsonObject);

        if (responseCode == WebConstants.SUCCESS) {
            JSONArray arrayLanguages = getJSONArray(jsonObject, EXPERIENCE_LANGUAGE);
            ArrayList<CreateExperience.LanguageFields> languages = getLanguages(arrayLanguages);
            callbacks.onSuccess(languages);
        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Keeps the array's order, and an empty array gives an empty list. An element that is not a
     * JSON object makes getJSONObject throw JSONException, which aborts the whole parse, so no
     * partial list is ever delivered.
     */
    ArrayList<CreateExperience.LanguageFields> getLanguages(JSONArray arrayLanguages) throws JSONException {
        ArrayList<CreateExperience.LanguageFields> languageFields = new ArrayList<>();
        for (int i = 0; i < arrayLanguages.length(); i++) {

            JSONObject jObject = arrayLanguages.getJSONObject(i);
            CreateExperience.LanguageFields field = new CreateExperience.LanguageFields();
            field.setLanguageId(getString(jObject, LANGUAGE_ID));
            field.setLanguageName(getString(jObject, LANGUAGE_TITLE));
            languageFields.add(field);
        }
        return languageFields;
    }
}
