/*
 * Turns the booking-details array of a server response into a list of BookingDetails objects, one
 * per element, in array order. parseResponse checks the response code and then either parses the
 * "Booking_details" array through getExperienceDetails and passes the list to onSuccess, or sends
 * the server message to onFailed. ExperienceBuyNowParser calls getExperienceDetails directly,
 * under the same key, when a combined response carries both bookings and schedules.
 */
package com.privovia.experience.parser.ExperienceBuyNowFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_buy_now.BookingDetails;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingDetailParser extends JSONBaseParser {

    /**
     * Package-visible so ExperienceBuyNowParser reads bookings under the same key; changing it
     * changes both parsers.
     */
    static final String EXPERIENCE_DETAILS = "Booking_details";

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
     * Three objects give a list of three and an empty array gives an empty list. A non-object
     * element makes getJSONObject throw, which ends the loop, and no list is returned.
     */
    ArrayList<BookingDetails> getExperienceDetails(JSONArray jsonArray) throws JSONException {
        ArrayList<BookingDetails> arrayList = new ArrayList<>();
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            BookingDetails experienceDetails = new BookingDetails();
            experienceDetails.setFromDate(getString(jsonObject, "from_date"));
            experienceDetails.setToDate(getString(jsonObject, "to_date"));
            experienceDetails.setNoOfGuest(getString(jsonObject, "no_of_guest"));
            experienceDetails.setUnitPrice(getString(jsonObject, "exp_unit_price"));
            // Service fee and total are read with getDouble and enquiry id with getInt. Unit price
            // and security deposit stay strings, so the setter types must change with any key's
            // type.
            experienceDetails.setServiceFee(getDouble(jsonObject, "service_fee"));
            experienceDetails.setSecurityDeposit(getString(jsonObject, "security_deposit"));
            experienceDetails.setTotalPrice(getDouble(jsonObject, "total"));
            experienceDetails.setBookingId(getString(jsonObject, "Booking_no"));
            experienceDetails.setCurrencySymbol(getString(jsonObject, "experience_currency_symbol"));
            experienceDetails.setEnquiryId(getInt(jsonObject, "enquiry_id"));
            experienceDetails.setAddress(getString(jsonObject, "exp_address"));
            experienceDetails.setTitle(getString(jsonObject, "experience_title"));
            experienceDetails.setExpImage(getString(jsonObject, "exp_image"));

            arrayList.add(experienceDetails);
        }
        return arrayList;
    }

}
