/*
 * Saves this step's answers to the server. savePropertyListingInfo builds a string map holding the
 * stored user id and the given values. It sends the map to ADD_PROPERTY_STEP_6 through
 * WebRequestHelper, using RentYourSpaceParser to parse the response. The callback forwards success
 * or failure to the owning Step6Presenter, which must be passed in before any save.
 */
package com.privovia.rentyourspace.step6.mvp;

import com.privovia.BaseApplication;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.RentYourSpaceParser;
import com.privovia.util.AppPreference;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class Step6Model implements Step6Contractor.Model {

    private static final String USER_ID = "user_id";
    private static final String PROPERTY_ID= "property_id";
    private static final String PROPERTY_TYPE= "property_type";
    private static final String ROOM_TYPE= "room_type";
    private static final String ATTRIBUTE = "attribute";

    private static final String MINIMUM_STAY = "minimum_stay";
    private static final String GUEST_ACCOMMODATES = "guest_capacity";

    private Step6Presenter mPresenter;

    public Step6Model(Step6Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void savePropertyListingInfo(String id, String property_type, String room_type, String attribute) {

        HashMap<String,String> userParam = new HashMap<>();
        // The user id is read from AppPreference under "userid" on every call; the request field
        // name is "user_id".
        userParam.put(USER_ID, AppPreference.getString(BaseApplication.getContext(),"userid"));
        userParam.put(PROPERTY_ID,id);
        userParam.put(PROPERTY_TYPE,property_type);
        userParam.put(ROOM_TYPE,room_type);
        userParam.put(ATTRIBUTE,attribute);


        WebRequestHelper.makeRequest(
                2,
                WebConstants.ADD_PROPERTY_STEP_6,
                userParam,
                new RentYourSpaceParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object successObject) throws JSONException {
                        // At runtime this cast checks only for ArrayList; because of erasure, the
                        // element type is not verified until elements are used.
                        mPresenter.onListInfoPost((ArrayList<RentYourSpace> ) successObject);
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        // Failures go back to the presenter as a plain message string.
                        mPresenter.onError(errorMessage);
                    }
                });

    }
}
