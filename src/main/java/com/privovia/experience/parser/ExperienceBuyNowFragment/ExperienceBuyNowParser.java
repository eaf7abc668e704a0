/*
 * Parses the buy-now response, which carries booking details and schedules side by side, into one
 * ExperienceBuyNowList. On a success code it parses the booking array with BookingDetailParser and
 * the schedule array with ExperienceScheduleParser. Each array is read under that parser's key
 * constant. Both lists then go into the holder, which is passed to onSuccess; otherwise onFailed
 * gets the server message.
 */
package com.privovia.experience.parser.ExperienceBuyNowFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_buy_now.BookingDetails;
import com.privovia.experience.datamodel.experience_buy_now.ExperienceBuyNowList;
import com.privovia.experience.datamodel.experience_buy_now.ExperienceSchedules;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceBuyNowParser extends JSONBaseParser {

    @Override
    public void parseResponse(String responseString, IWebServiceCallbacks pCallbacks) throws JSONException {
        JSONObject contentObject = convertToJSONObject(responseString);
        // Both arrays are parsed before the holder is built, so a JSONException from either one
        // leaves parseResponse before any callback runs.
        if (WebConstants.SUCCESS == getResponseCode(contentObject)) {
            ArrayList<BookingDetails> detailArrayList=parseExperienceDetailArray(getJSONArray(contentObject, BookingDetailParser.EXPERIENCE_DETAILS));
            ArrayList<ExperienceSchedules> schedulesArrayList= parseExperienceDetailPhotosArray(getJSONArray(contentObject, ExperienceScheduleParser.EXPERIENCE_SCHEDULES));
            ExperienceBuyNowList experienceBuyNowList=new ExperienceBuyNowList();
            experienceBuyNowList.setDetailsList(detailArrayList);
            experienceBuyNowList.setSchedulesList(schedulesArrayList);
            pCallbacks.onSuccess(experienceBuyNowList);

        } else {
            pCallbacks.onFailed(getResponseMessage(contentObject));
        }
    }


    /**
     * Hands the booking array to a new BookingDetailParser and returns its list unchanged.
     */
    private ArrayList<BookingDetails> parseExperienceDetailArray(JSONArray experienceDetailArray) throws JSONException {
        BookingDetailParser listParser = new BookingDetailParser();
        return listParser.getExperienceDetails(experienceDetailArray);
    }

    /**
     * Handles the schedule array passed in from parseResponse, turning it into ExperienceSchedules
     * through a new ExperienceScheduleParser.
     */
    private ArrayList<ExperienceSchedules> parseExperienceDetailPhotosArray(JSONArray experienceDetailArray) throws JSONException {
        ExperienceScheduleParser listParser = new ExperienceScheduleParser();
        return listParser.getExperienceDetails(experienceDetailArray);
    }
}
