/*
 * Runs the two network calls for the amenities step through WebRequestHelper and passes each
 * outcome back to the presenter given at construction. Each success casts the parsed data to the
 * list type that the matching parser is expected to produce. Each failure is forwarded to onError,
 * which also hides the progress bar the presenter showed.
 */
package com.privovia.rentyourspace.step5.mvp;

import android.util.Log;

import com.privovia.datamodel.Option;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.AmenitiesParser;
import com.privovia.parser.RentYourSpaceParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class Step5Model implements Step5Contractor.Model {
    private static final String USER_ID = "user_id";
    private static final String PROPERTY_ID = "property_id";
    private static final String STRING = "string";
    private Step5Presenter mPresenter;

    public Step5Model(Step5Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getAmenitiesList() {
        AmenitiesParser propertyAttributeParser = new AmenitiesParser();
        HashMap<String, String> params = new HashMap<>();
        // No parameters are sent, and the option list is parsed by AmenitiesParser.
        WebRequestHelper.makeRequest(1, WebConstants.PROPERTY_OPTION_LIST, params, propertyAttributeParser, new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                mPresenter.onAmenitiesListLoaded((ArrayList<Option>) data);
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                mPresenter.onError(errorMessage);
                Log.d("Error", errorMessage);
            }

        });
    }

    @Override
    public void postSelectedAmenities(String userId, String propertyId, String amenityItems) {
        RentYourSpaceParser rentYourSpaceParser = new RentYourSpaceParser();
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(PROPERTY_ID, propertyId);
        // The selected amenities go under the key held in STRING, next to the user and property
        // ids; the text is passed as given, with no check here.
        params.put(STRING, amenityItems);
        WebRequestHelper
                .makeRequest(2, WebConstants.ADD_PROPERTY_STEP_5, params, rentYourSpaceParser, new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object data) throws JSONException {

                        // The list parsed by RentYourSpaceParser goes to onSelectedAmenitiesPost,
                        // which hides the progress bar and hands the spaces to the view's
                        // moveNextFragment.
                        mPresenter.onSelectedAmenitiesPost((ArrayList<RentYourSpace>) data);
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onError(errorMessage);
                    }
                });


    }
}
