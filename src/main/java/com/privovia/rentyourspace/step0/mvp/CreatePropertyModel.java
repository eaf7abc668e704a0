/*
 * Sends the create-property step's two requests through WebRequestHelper and hands parsed results
 * to the presenter. requestProperties fetches the option lists and fans out the parsed list by
 * position: index 0 holds property types, 1 holds room types and 2 holds other attributes. Each
 * callback fires only if its index exists. createProperty posts the chosen values as string form
 * fields and passes the first parsed element back as a Step0. Both requests report failures
 * through onError.
 */
package com.privovia.rentyourspace.step0.mvp;

import android.util.Log;

import com.privovia.datamodel.Option;
import com.privovia.datamodel.PropertyAttribute;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.RentYourSpaceParser;
import com.privovia.parser.RentYourSpacePropertyOptionsParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class CreatePropertyModel implements CreatePropertyContractor.Model {

    private CreatePropertyContractor.Presenter mPresenter;
    private static final String USER_ID = "user_id";
    private static final String ROOM_TYPE = "room_type";
    private static final String PROPERTY_TYPE = "property_type";
    private static final String ACCOMMODATES = "accommodates";
    private static final String CITY = "city";

    public CreatePropertyModel(CreatePropertyContractor.Presenter mActivity) {
        mPresenter = mActivity;
    }

    @Override
    public void requestProperties() {
        // The option-list request sends no parameters.
        HashMap<String, String> hashMap = new HashMap<>();
        WebRequestHelper.makeRequest(2, WebConstants.PROPERTY_OPTION_LIST,
                hashMap, new RentYourSpacePropertyOptionsParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object data) throws JSONException {
                        ArrayList<Object> arrayList = (ArrayList<Object>) data;
                        // Each size check lets a shorter result deliver only what it holds; a
                        // two-element result calls onPropertyTypesLoaded and onRoomTypesLoaded but
                        // not otherAttributesLoaded.
                        if (arrayList.size() > 0) {
                            mPresenter.onPropertyTypesLoaded((ArrayList<Option>) arrayList.get(0));
                        }
                        if (arrayList.size() > 1) {
                            mPresenter.onRoomTypesLoaded((ArrayList<Option>) arrayList.get(1));
                        }
                        if (arrayList.size() > 2) {
                            Log.d("Accommodates other:","other");
                            mPresenter.otherAttributesLoaded((PropertyAttribute) arrayList.get(2));
                        }
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        mPresenter.onError(error);
                    }
                });
    }

    @Override
    public void createProperty(String propertyType, String roomType,
                               int maxGuests, String cityName, String user_id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(USER_ID, user_id);
        hashMap.put(ROOM_TYPE, roomType);
        hashMap.put(PROPERTY_TYPE, propertyType);
        // For example, maxGuests 3 is sent as "3" under "accommodates".
        hashMap.put(ACCOMMODATES, String.valueOf(maxGuests));
        hashMap.put(CITY, cityName);

        WebRequestHelper.makeRequest(2, WebConstants.ADD_PROPERTY_STEP_0,
                hashMap, new RentYourSpaceParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object data) throws JSONException {
                        ArrayList<Object> arrayList = (ArrayList<Object>) data;

                        // Only the first parsed element is used, and it must be a Step0.
                        mPresenter.PropertyCreated((RentYourSpaceImpl.Step0) arrayList.get(0));
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        System.out.println("Error_message:" + error);
                        mPresenter.onError(error);
                    }
                });
    }
}
