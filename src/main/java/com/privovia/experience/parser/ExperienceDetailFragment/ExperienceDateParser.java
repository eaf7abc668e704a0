/*
 * Turns the "experience_schedules" array into ExperienceDates objects, one per element, in array
 * order. parseResponse serves a standalone response, sending the list to onSuccess or the server
 * message to onFailed. ExperienceDetailDataParser calls getExperienceDetails directly to fill the
 * dates list of the full detail response.
 */
package com.privovia.experience.parser.ExperienceDetailFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_detail.ExperienceDates;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceDateParser extends JSONBaseParser {

    /**
     * Package-visible so ExperienceDetailDataParser reads the dates under the same key.
     */
    static final String EXPERIENCE_DATES = "experience_schedules";

    /**
     * Field keys for one date entry. Apart from the date id, these are the same field names that
     * ExperienceScheduleParser reads under its own array key.
     */
    private static final String DATE_ID = "date_id";
    private static final String EXP_TITLE = "exp_title";
    private static final String EXP_DATE = "exp_schedule_date";
    private static final String EXP_START_HRS = "exp_start_time";
    private static final String EXP_END_HRS = "exp_end_time";

    @Override
    public void parseResponse(String responseString, IWebServiceCallbacks pCallbacks) throws JSONException {
        JSONObject contentObject = convertToJSONObject(responseString);
        if (WebConstants.SUCCESS == getResponseCode(contentObject)) {
            pCallbacks.onSuccess(getExperienceDetails(getJSONArray(contentObject, EXPERIENCE_DATES)));
        } else {
            pCallbacks.onFailed(getResponseMessage(contentObject));
        }
    }

    /**
     * All five fields are read as strings, the date id included. A non-object element makes
     * getJSONObject throw, and no list is returned.
     */
    ArrayList<ExperienceDates> getExperienceDetails(JSONArray dateArray) throws JSONException {
        ArrayList<ExperienceDates> datesArrayList = new ArrayList<>();
        JSONObject jsonObject;
        for (int i = 0; i < dateArray.length(); i++) {
            jsonObject = dateArray.getJSONObject(i);
            ExperienceDates expDateDetails=new ExperienceDates();

            expDateDetails.setDateId(getString(jsonObject, DATE_ID));
            expDateDetails.setTitle(getString(jsonObject, EXP_TITLE));
            expDateDetails.setDate(getString(jsonObject, EXP_DATE));
            expDateDetails.setStartHours(getString(jsonObject, EXP_START_HRS));
            expDateDetails.setEndHours(getString(jsonObject, EXP_END_HRS));
            datesArrayList.add(expDateDetails);
        }
        return datesArrayList;
    }

}
