/*
 * Turns the "Host_Provides" array into HostProvides objects, one per element, in array order. Each
 * holds a title, detailed title, count and description. parseResponse serves a standalone response
 * via onSuccess or onFailed. ExperienceDetailDataParser calls getExperienceDetails directly for
 * the host-provided list.
 */
package com.privovia.experience.parser.ExperienceDetailFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_detail.HostProvides;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostProvidesParser extends JSONBaseParser {

    /**
     * Package-visible so ExperienceDetailDataParser reads these items under the same key.
     */
    static final String HOST_PROVIDES = "Host_Provides";

    private static final String EXP_KIT_TITLE = "exp_kit_title";
    private static final String EXP_KIT_DETAILED_TITLE = "exp_kit_detailedtitle";
    private static final String EXP_KIT_COUNT = "exp_kit_count";
    private static final String EXP_KIT_DEC = "exp_kit_description";

    @Override
    public void parseResponse(String responString, IWebServiceCallbacks pCallbacks) throws JSONException {
             JSONObject jsonObject = convertToJSONObject(responString);
            if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            pCallbacks.onSuccess(getExperienceDetails(getJSONArray(jsonObject, HOST_PROVIDES)));
        } else {
            pCallbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * All four fields are read as strings, the count included, so a caller doing arithmetic on it
     * must parse it first. A non-object element makes getJSONObject throw, and no list is
     * returned.
     */
    ArrayList<HostProvides> getExperienceDetails(JSONArray jsonArray) throws JSONException {
        ArrayList<HostProvides> arrayList = new ArrayList<>();
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            HostProvides experienceDetails = new HostProvides();
            experienceDetails.setTitle(getString(jsonObject, EXP_KIT_TITLE));
            experienceDetails.setDetailedTitle(getString(jsonObject, EXP_KIT_DETAILED_TITLE));
            experienceDetails.setCount(getString(jsonObject, EXP_KIT_COUNT));
            experienceDetails.setDescription(getString(jsonObject, EXP_KIT_DEC));

            arrayList.add(experienceDetails);
        }
        return arrayList;
    }

}
