/*
 * Builds the request body for the third listing step from twelve string values and posts it
 * through the shared web request helper. The presenter passed to the constructor receives the
 * outcome: either the parsed list of listing records or the failure message. The model keeps no
 * other state.
 */
package com.privovia.rentyourspace.step3.mvp;

import com.privovia.datamodel.RentYourSpace;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.RentYourSpaceParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class Step3Model implements Step3Contractor.Model {

    /**
     * Receives every result. It is set once by the constructor and never null-checked, so callers
     * must pass a live presenter.
     */
    private Step3Contractor.Presenter mPresenter;
    /**
     * Server field names for the request body. The remaining keys are written inline below.
     */
    private static final String PROPERTY_ID = "property_id";
    private static final String PROPERTY_TITLE = "property_title";
    private static final String PROPERTY_DESC = "property_description";
    private static final String OTHER_THING_NOTE = "other_things_to_note";
    private static final String HOUSE_RULES  = "house_rules";
    private static final String USER_ID = "user_id";

    public Step3Model(Step3Contractor.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void postPropertyDescriptions(String requestToBook,String instantPay,String userId,String propertyId, String propertyTitle, String propertyDesc, String otherThingsToNote, String houseRules, String guestAccess, String interactGuest, String neighborOverview,String space) {
        // Each argument maps to exactly one key. HashMap accepts null values, so a null argument
        // is stored as is.
        HashMap<String,String> params = new HashMap<>();
        params.put(USER_ID,userId);
        params.put(PROPERTY_ID,propertyId);
        params.put(PROPERTY_TITLE,propertyTitle);
        params.put(PROPERTY_DESC,propertyDesc);
        params.put(OTHER_THING_NOTE,otherThingsToNote);
        params.put(HOUSE_RULES,houseRules);
        params.put("guest_access",guestAccess);
        params.put("interact_guest",interactGuest);
        params.put("neighbor_overview",neighborOverview);
        params.put("request_to_book",requestToBook);
        params.put("instant_pay",instantPay);
        params.put("space",space);
        // The response goes through RentYourSpaceParser. onSuccess casts the parsed object to
        // ArrayList<RentYourSpace>, so a parser result of any other type would throw
        // ClassCastException there.
        WebRequestHelper.makeRequest(2, WebConstants.ADD_PROPERTY_STEP_3,params,new RentYourSpaceParser(),new IWebServiceCallbacks(){
            @Override
            public void onSuccess(Object object) throws JSONException {
                mPresenter.onSuccessPropertyDescription((ArrayList<RentYourSpace> ) object);
            }

            @Override
            public void onFailed(String message) throws JSONException {
                // The failure text reaches the presenter unchanged, and the presenter hides the
                // progress bar and shows it.
                mPresenter.onError(message);
            }
        });
    }
}
