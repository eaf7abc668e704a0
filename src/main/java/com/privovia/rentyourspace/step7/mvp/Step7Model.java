/*
 * Sends the location step to the server. postLocation packs its arguments into a form map under
 * fixed keys and hands it to WebRequestHelper with a RentYourSpaceParser. The outcome goes back to
 * the presenter through onLocationPostSuccess or onError, and the presenter hides the progress bar
 * in both cases.
 */
package com.privovia.rentyourspace.step7.mvp;

import com.privovia.datamodel.RentYourSpace;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.RentYourSpaceParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class Step7Model implements Step7Contractor.Model {


    /**
     * Form field names for the request; each is put exactly once, so the map carries ten entries.
     */
    private String USER_ID = "user_id";
    private String PROPERTY_ID = "property_id";
    private String ADDRESS_LOCATION = "address_location";
    private String LAT = "lat";
    private String LNG = "lng";
    private String STREET = "street";
    private String CITY = "city";
    private String STATE = "state";
    private String COUNTRY = "country";
    private String POST_CODE = "post_code";
    private Step7Presenter mPresenter;

    public Step7Model(Step7Presenter step7Presenter) {
        mPresenter = step7Presenter;
    }

    @Override
    public void postLocation(String userId, String propertyId, String location, String lat, String lang, String street, String city, String state, String country, String postalCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(PROPERTY_ID, propertyId);
        params.put(LAT, lat);
        params.put(LNG, lang);
        params.put(ADDRESS_LOCATION, location);
        params.put(STREET, street);
        params.put(CITY, city);
        params.put(STATE, state);
        params.put(COUNTRY, country);
        params.put(POST_CODE, postalCode);
        WebRequestHelper.makeRequest(2, WebConstants.ADD_PROPERTY_STEP_7, params, new RentYourSpaceParser(), new IWebServiceCallbacks() {
            // The parsed response is cast to a list of RentYourSpace, so a parser returning any
            // other type throws ClassCastException here.
            @Override
            public void onSuccess(Object response) throws JSONException {
            	System.out.println("step7"+response);
                mPresenter.onLocationPostSuccess((ArrayList<RentYourSpace>) response);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }
}
