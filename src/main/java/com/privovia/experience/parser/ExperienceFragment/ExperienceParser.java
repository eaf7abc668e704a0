/*
 * Maps the "experience_details" array of a server reply to Experiences objects and passes the list
 * to a callback. parseResponse does the success-code check and routes failures to onFailed with
 * the server message. getExperienceDetails holds the field mapping and is reused by
 * ExperienceDataParser, which is why it and EXPERIENCE_DETAILS are package-visible rather than
 * private.
 */
package com.privovia.experience.parser.ExperienceFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_list.Experiences;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceParser extends JSONBaseParser {

    static final String EXPERIENCE_DETAILS = "experience_details";
    /**
     * The key names below must match the server's JSON exactly; note that the favourite flag uses
     * the spelling "exp_favourite".
     */
    private static final String EXP_IMAGE_URL = "exp_image";
    private static final String EXP_ID = "exp_id";
    private static final String EXP_NAME = "exp_name";
    private static final String CURRENCY_CODE = "currency_code";
    private static final String CURRENCY_TYPE = "currency_type";
    private static final String EXP_PRICE = "exp_price";
    private static final String EXP_TYPE = "exp_type";
    private static final String EXP_CATEGORY = "exp_category";
    private static final String EXP_REVIEW_COUNT = "exp_review_count";
    private static final String EXP_PUBLIC_RATING = "exp_public_rating";
    private static final String EXP_FAVORITE = "exp_favourite";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(response);
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            JSONArray experienceArray = getJSONArray(jsonObject, EXPERIENCE_DETAILS);
            ArrayList<Experiences> response_array = getExperienceDetails(experienceArray);
            listener.onSuccess(response_array);
        } else {
            listener.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Reads each array element in order into a new Experiences. An empty array gives an empty
     * list, and an element that is not an object throws JSONException, discarding whatever was
     * built so far.
     */
    ArrayList<Experiences> getExperienceDetails(JSONArray experienceArray) throws JSONException {
        ArrayList<Experiences> experiencesDetail = new ArrayList<>();
        Experiences experience;
        for (int i = 0; i < experienceArray.length(); i++) {
            JSONObject jsonExperience = experienceArray.getJSONObject(i);
            experience = new Experiences();
            experience.setThumbImage(getString(jsonExperience, EXP_IMAGE_URL));
            experience.setExpId(getString(jsonExperience, EXP_ID));
            experience.setExpTitle(getString(jsonExperience, EXP_NAME));
            experience.setExpCurrencyType(getString(jsonExperience, CURRENCY_TYPE));
            // Price and public rating are read as integers through getInt, while the review count
            // is kept as a string through getString, so a caller must not expect a number there.
            experience.setExpPrice(getInt(jsonExperience, EXP_PRICE));
            experience.setExpType(getString(jsonExperience, EXP_TYPE));
            experience.setExpCategory(getString(jsonExperience, EXP_CATEGORY));
            experience.setReviewCount(getString(jsonExperience, EXP_REVIEW_COUNT));
            experience.setPublicRatings(getInt(jsonExperience, EXP_PUBLIC_RATING));
            experience.setFavorite(getBoolean(jsonExperience, EXP_FAVORITE));
            experience.setExpCurrencyCode(getString(jsonExperience, CURRENCY_CODE));
            experiencesDetail.add(experience);
        }
        return experiencesDetail;
    }
}
