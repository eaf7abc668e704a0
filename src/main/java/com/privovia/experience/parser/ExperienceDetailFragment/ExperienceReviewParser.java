/*
 * Turns the "experience_reviews" array into ExperienceReviews objects, one per element, in array
 * order. Each holds the review text and date, the reviewer's names and image, and the counts.
 * parseResponse serves a standalone response via onSuccess or onFailed. ExperienceDetailDataParser
 * calls getExperienceDetails directly for the reviews list.
 */
package com.privovia.experience.parser.ExperienceDetailFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_detail.ExperienceReviews;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceReviewParser extends JSONBaseParser {

    /**
     * Package-visible so ExperienceDetailDataParser reads reviews under the same key.
     */
    static final String EXPERIENCE_REVIEWS = "experience_reviews";

    private static final String EXP_REVIEWS = "exp_review";
    private static final String EXP_REVIEW_DATE = "exp_review_date";
    private static final String SINGLE_REVIEW_COUNT = "single_review_count";
    private static final String FIRST_NAME = "u_firstname";
    private static final String LAST_NAME = "u_lastname";
    private static final String PROFILE_IMG = "u_profileimage";
    /**
     * Total count and average are read per element, so each ExperienceReviews carries its own copy
     * of these values.
     */
    private static final String TOTAL_REVIEW_COUNT = "total_review_count";
    private static final String REVIEW_AVERAGE = "review_avg";

    @Override
    public void parseResponse(String responString, IWebServiceCallbacks pCallbacks) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(responString);
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            pCallbacks.onSuccess(getExperienceDetails(getJSONArray(jsonObject, EXPERIENCE_REVIEWS)));
        } else {
            pCallbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * A non-object element makes getJSONObject throw, and no list is returned; an empty array
     * gives an empty list.
     */
    ArrayList<ExperienceReviews> getExperienceDetails(JSONArray jsonArray) throws JSONException {
        ArrayList<ExperienceReviews> arrayList = new ArrayList<>();
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            ExperienceReviews experienceDetails = new ExperienceReviews();
            experienceDetails.setReview(getString(jsonObject, EXP_REVIEWS));
            experienceDetails.setReviewDate(getString(jsonObject, EXP_REVIEW_DATE));
            // The single count and the average are read with getInt, while the total count stays a
            // string. The setters must keep these types.
            experienceDetails.setSingleReviewCount(getInt(jsonObject, SINGLE_REVIEW_COUNT));
            experienceDetails.setFirstName(getString(jsonObject, FIRST_NAME));
            experienceDetails.setLastName(getString(jsonObject, LAST_NAME));
            experienceDetails.setProfileImage(getString(jsonObject, PROFILE_IMG));
            experienceDetails.setTotalReviewCount(getString(jsonObject, TOTAL_REVIEW_COUNT));
            experienceDetails.setReviewAverage(getInt(jsonObject, REVIEW_AVERAGE));
            arrayList.add(experienceDetails);
        }
        return arrayList;
    }

}
