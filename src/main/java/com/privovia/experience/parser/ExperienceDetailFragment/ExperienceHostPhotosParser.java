/*
 * Turns the "experience_photos" array into ExperiencePhotos objects, each holding one image URL
 * string, one per element in array order. parseResponse serves a standalone response through
 * onSuccess or onFailed. ExperienceDetailDataParser calls getExperienceDetails directly for the
 * photos list of the full detail response.
 */
package com.privovia.experience.parser.ExperienceDetailFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_detail.ExperiencePhotos;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceHostPhotosParser extends JSONBaseParser {

    /**
     * Package-visible so ExperienceDetailDataParser reads photos under the same key.
     */
    static final String EXPERIENCE_PHOTOS = "experience_photos";

    private static final String EXP_IMAGE_URL = "exp_imagesurl";

    @Override
    public void parseResponse(String responString, IWebServiceCallbacks pCallbacks) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(responString);
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            pCallbacks.onSuccess(getExperienceDetails(getJSONArray(jsonObject, EXPERIENCE_PHOTOS)));
        } else {
            pCallbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * An empty array gives an empty list. A non-object element makes getJSONObject throw, and no
     * list is returned.
     */
    ArrayList<ExperiencePhotos> getExperienceDetails(JSONArray jsonArray) throws JSONException {
        ArrayList<ExperiencePhotos> arrayList = new ArrayList<>();
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            ExperiencePhotos experienceDetails = new ExperiencePhotos();
            experienceDetails.setExpHostImagesUrl(getString(jsonObject, EXP_IMAGE_URL));

            arrayList.add(experienceDetails);
        }
        return arrayList;
    }

}
