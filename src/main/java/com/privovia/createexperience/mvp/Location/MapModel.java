/*
 * Sends the location step's address fields and coordinates to the server as a keyed string map and
 * hands the parsed reply to the presenter. SubmitValues builds the map and starts the request
 * through WebRequestHelper with a CreateExperienceParser. The anonymous callback then either
 * unpacks the resulting CreateExperienceDataList into 22 lists for MapPresenter.onSuccessResponse
 * or forwards the error text to onFailedResponse.
 */
package com.privovia.createexperience.mvp.Location;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class MapModel implements MapContractor.Model {
    /**
     * Concrete presenter, set once in the constructor; every reply from the server goes back
     * through it.
     */
    private MapPresenter mPresenter;
    /**
     * Request keys as the server receives them; zipcode travels as post_code and the address as
     * address_location.
     */
    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String COUNTRY = "country";
    private static final String ZIP_CODE = "post_code";
    private static final String ADDRESS = "address_location";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";

    /**
     * Package-private, so only code in this package, such as MapPresenter, creates a model and
     * binds it to itself.
     */
    MapModel(MapPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void SubmitValues(final String user_id, final String experience_id, final String city,
                             final String state, final String country, final String zipcode,
                             final String address, final double latitude, final double longitude) {
        // A new map per call; a null argument is stored as a null value, since HashMap accepts
        // null values.
        HashMap<String, String> map = new HashMap<>();
        map.put(USER_ID, user_id);
        map.put(EXP_ID, experience_id);
        map.put(CITY, city);
        map.put(STATE, state);
        map.put(COUNTRY, country);
        map.put(ZIP_CODE, zipcode);
        map.put(ADDRESS, address);
        // String.valueOf(double) uses Double.toString, so 51.5 becomes "51.5", but a value below
        // 0.001 in magnitude, such as 0.0001, becomes "1.0E-4".
        map.put(LATITUDE, String.valueOf(latitude));
        map.put(LONGITUDE, String.valueOf(longitude));
        WebRequestHelper.makeRequest(2, WebConstants.ADD_ADDRESS, map,
                new CreateExperienceParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object data) throws JSONException {
                        // The cast assumes CreateExperienceParser produced a
                        // CreateExperienceDataList; any other result type throws
                        // ClassCastException here.
                        CreateExperienceDataList myDataParser = (CreateExperienceDataList) data;
                        // Argument order must match MapContractor.Presenter.onSuccessResponse;
                        // getRequirementList fills the guestRequirementList slot.
                        mPresenter.onSuccessResponse(myDataParser.getExperienceIdList(), myDataParser.getStepCompletedList(),
                                myDataParser.getCategoriesFieldsList(), myDataParser.getLanguageFieldsList(), myDataParser.getCurrencyFieldsList(),
                                myDataParser.getBasicList(), myDataParser.getLanguageList(), myDataParser.getOrganisationList(), myDataParser.getExperienceTitles(),
                                myDataParser.getTimingList(), myDataParser.getTagLineList(), myDataParser.getPhotosList(),
                                myDataParser.getWhatYouWillDoList(), myDataParser.getWhereYouWillBeList(), myDataParser.getWhereWeWillMeetList(), myDataParser.getWhatYouWillProvideList(), myDataParser.getNoteTOGuestList(),
                                myDataParser.getAboutYouList(), myDataParser.getRequirementList(), myDataParser.getGroupSizeList(), myDataParser.getPriceList(), myDataParser.getCancellationPolicyList());
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        // The error text is passed on unchanged, to reach the view through the
                        // presenter.
                        mPresenter.onFailedResponse(errorMessage);
                    }
                });
    }

}
