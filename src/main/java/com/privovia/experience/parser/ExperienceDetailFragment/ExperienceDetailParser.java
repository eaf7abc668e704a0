/*
 * Turns the "experience_details" array into ExperienceDetail objects, mapping thirty server keys
 * through private constants to setters. parseResponse serves a standalone response, sending the
 * list to onSuccess or the message to onFailed. ExperienceDetailDataParser calls
 * getExperienceDetails directly for the full detail response. Unlike the sibling list parsers,
 * each element is parsed inside its own try block, so one malformed entry is dropped without
 * stopping the rest.
 */
package com.privovia.experience.parser.ExperienceDetailFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_detail.ExperienceDetail;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceDetailParser extends JSONBaseParser {

    /**
     * Package-visible so ExperienceDetailDataParser reads the details under the same key.
     */
    static final String EXPERIENCE_DETAILS = "experience_details";

    /**
     * Server keys for one detail entry, used only inside getExperienceDetails. Each maps to one
     * setter below.
     */
    private static final String EXP_ID = "exp_id";
    private static final String EXP_TYPE = "exp_type";
    private static final String EXP_TYPE_ID = "exp_typeid";

    private static final String EXP_TITLE = "exp_title";
    private static final String EXP_TAG_LINE = "exp_tagline";
    private static final String EXP_PRICE = "exp_price";
    private static final String PAGE_VIEW_COUNT = "page_view_count";
    private static final String EXP_HOST_ID = "exp_host_id";
    private static final String EXP_DATE_COUNT = "exp_datecount";
    private static final String EXP_TOTAL_HRS = "exp_totalhours";
    private static final String EXP_DESC = "exp_description";
    private static final String NOTE_TO_GUEST = "notetoguest";
    private static final String ABOUT_HOST = "about_host";
    private static final String LOCATION_DESC = "location_description";
    private static final String GROUP_SIZE = "group_size";
    private static final String GUEST_REQUIREMENT = "guest_requirement";

    private static final String VIDEO_URL = "video_url";

    private static final String CANCEL_POLICY = "cancel_policy";
    private static final String CANCEL_PERCENT = "cancel_percentage";

    private static final String EXP_CATEGORY = "exp_category";
    private static final String FIRST_NAME = "firstname";
    private static final String EXP_GROUP = "group";
    private static final String HOST_IMG_URL = "host_imgurl";
    private static final String HOST_ID_VERIFIED = "hostid_verified";

    private static final String EXP_ADDRESS = "exp_address";
    private static final String EXP_LAT = "exp_lat";
    /**
     * The longitude key is the literal "exp_lang"; its value is read with getDouble.
     */
    private static final String EXP_LON = "exp_lang";
    private static final String EXP_CITY = "exp_city";

    private static final String EXP_CURRENCY_SYMBOL = "exp_currency_symbol";
    private static final String EXP_CURRENCY_CODE = "exp_currency_code";

    @Override
    public void parseResponse(String responString, IWebServiceCallbacks pCallbacks) throws JSONException {
         JSONObject jsonObject = convertToJSONObject(responString);
         if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {
            pCallbacks.onSuccess(getExperienceDetails(getJSONArray(jsonObject, EXPERIENCE_DETAILS)));
        } else {
            pCallbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Walks the array in order. Take three elements where the second makes any getter or setter
     * throw: its stack trace is printed, and the list holds the first and third entries at indices
     * 0 and 1. List positions therefore need not match array positions.
     */
    ArrayList<ExperienceDetail> getExperienceDetails(JSONArray jsonArray) throws JSONException {
        ArrayList<ExperienceDetail> arrayList = new ArrayList<>();
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            // Catching Exception rather than only JSONException also drops an element on runtime
            // errors. The add at the end of the block is then skipped, so no half-filled object
            // enters the list.
            try {
                jsonObject = jsonArray.getJSONObject(i);
                ExperienceDetail experienceDetails = new ExperienceDetail();
                experienceDetails.setExpId(getString(jsonObject, EXP_ID));
                // Type id and price are read with getInt, latitude and longitude with getDouble,
                // and every other field with getString. Setter types must agree.
                experienceDetails.setExpTypeId(getInt(jsonObject, EXP_TYPE_ID));
                experienceDetails.setExpType(getString(jsonObject, EXP_TYPE));
                experienceDetails.setExpTitle(getString(jsonObject, EXP_TITLE));
                experienceDetails.setExpTagLine(getString(jsonObject, EXP_TAG_LINE));
                experienceDetails.setExpPrice(getInt(jsonObject, EXP_PRICE));
                experienceDetails.setExpHostId(getString(jsonObject, EXP_HOST_ID));
                experienceDetails.setDateCount(getString(jsonObject, EXP_DATE_COUNT));
                experienceDetails.setTotalHours(getString(jsonObject, EXP_TOTAL_HRS));
                experienceDetails.setDescription(getString(jsonObject, EXP_DESC));
                experienceDetails.setNoteToGuest(getString(jsonObject, NOTE_TO_GUEST));
                experienceDetails.setAboutHost(getString(jsonObject, ABOUT_HOST));
                experienceDetails.setLocationDescription(getString(jsonObject, LOCATION_DESC));
                experienceDetails.setGroupSize(getString(jsonObject, GROUP_SIZE));
                experienceDetails.setGuestRequirement(getString(jsonObject, GUEST_REQUIREMENT));
                experienceDetails.setCancelPolicy(getString(jsonObject, CANCEL_POLICY));
                // Cancel percentage stays a string, unlike price, so any arithmetic on it needs a
                // parse first.
                experienceDetails.setCancelPercentage(getString(jsonObject, CANCEL_PERCENT));
                experienceDetails.setVideoUrl(getString(jsonObject, VIDEO_URL));
                experienceDetails.setPageViewCount(getString(jsonObject, PAGE_VIEW_COUNT));
                experienceDetails.setExpCategory(getString(jsonObject, EXP_CATEGORY));
                experienceDetails.setFirstName(getString(jsonObject, FIRST_NAME));
                experienceDetails.setExpGroup(getString(jsonObject, EXP_GROUP));
                experienceDetails.setHostImageUrl(getString(jsonObject, HOST_IMG_URL));
                experienceDetails.setHostIdVerified(getString(jsonObject, HOST_ID_VERIFIED));
                experienceDetails.setExpAddress(getString(jsonObject, EXP_ADDRESS));
                experienceDetails.setExpLat(getDouble(jsonObject, EXP_LAT));
                experienceDetails.setExpLon(getDouble(jsonObject, EXP_LON));
                experienceDetails.setExpCity(getString(jsonObject, EXP_CITY));
                experienceDetails.setExpCurrencySymbol(getString(jsonObject, EXP_CURRENCY_SYMBOL));
                experienceDetails.setExpCurrencyCode(getString(jsonObject, EXP_CURRENCY_CODE));


                // Reached only when every field above was read and set without an exception.
                arrayList.add(experienceDetails);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // May be empty even for a non-empty array, if every element failed.
        return arrayList;
    }

}
