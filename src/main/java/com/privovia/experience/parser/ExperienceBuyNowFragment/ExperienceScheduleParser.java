/*
 * Turns the "Exp_Schedules" array of a response into ExperienceSchedules objects, one per element,
 * in array order. parseResponse handles a standalone response by checking the code, then calls
 * either onSuccess with the list or onFailed with the message. ExperienceBuyNowParser calls
 * getExperienceDetails directly for its combined response.
 */
package com.privovia.experience.parser.ExperienceBuyNowFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_buy_now.ExperienceSchedules;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceScheduleParser extends JSONBaseParser {

    /**
     * Package-visible so ExperienceBuyNowParser reads the schedules under the same key.
     */
    static final String EXPERIENCE_SCHEDULES = "Exp_Schedules";

    @Override
    public void parseResponse(String responString, IWebServiceCallbacks pCallbacks) throws JSONException {
         JSONObject jsonObject = convertToJSONObject(responString);
         if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            pCallbacks.onSuccess(getExperienceDetails(getJSONArray(jsonObject, EXPERIENCE_SCHEDULES)));
        } else {
            pCallbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Copies four string fields per element. An empty array gives an empty list, and a non-object
     * element makes getJSONObject throw, so no list is returned.
     */
    ArrayList<ExperienceSchedules> getExperienceDetails(JSONArray jsonArray) throws JSONException {
        ArrayList<ExperienceSchedules> arrayList = new ArrayList<>();
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            ExperienceSchedules experienceDetails = new ExperienceSchedules();
            experienceDetails.setTitle(getString(jsonObject, "exp_title"));
            experienceDetails.setScheduleDate(getString(jsonObject, "exp_schedule_date"));
            experienceDetails.setStartTime(getString(jsonObject, "exp_start_time"));
            experienceDetails.setEndTime(getString(jsonObject, "exp_end_time"));

            arrayList.add(experienceDetails);
        }
        return arrayList;
    }

}
