/*
 * Builds form parameters for two Step 4 web requests, image upload and image removal, and hands
 * each to WebRequestHelper with a parser and a callback. Each callback reports to the presenter
 * passed to the constructor. So onPropertyImageSuccessUpload, onRemoveImageSuccess and onError on
 * that presenter are the ways results leave this class.
 */
package com.privovia.rentyourspace.step4.mvp;

import com.privovia.datamodel.PropertyImage;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.ImageRemoveParser;
import com.privovia.parser.RentYourSpaceParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Model class for step4 fragment in Rent your space
 */

public class Step4Model implements Step4Contractor.Model {

    public final static String USER_ID = "user_id";

    public final static String PROPERTY_ID = "property_id";

    public final static String IMAGE_ID = "image_id";

    private final static String PHOTOS = "photos";
    private Step4Contractor.Presenter mPresenter;

    public Step4Model(Step4Contractor.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void uploadPropertyImages(String userId, final String propertyId, String photos) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(PROPERTY_ID, propertyId);
        params.put(PHOTOS, photos);
        // The description is always posted empty from this step.
        params.put("description", "");
        WebRequestHelper.makeRequest(2, WebConstants.ADD_PROPERTY_STEP_4, params, new RentYourSpaceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object result) throws JSONException {
                // The cast relies on RentYourSpaceParser producing a list of RentYourSpace; any
                // other result type fails here with a ClassCastException.
                mPresenter.onPropertyImageSuccessUpload((List<RentYourSpace>) result);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void invokeRemoveImageRequest(final PropertyImage data) {

        HashMap<String, String> params = new HashMap<>();
        params.put(IMAGE_ID, String.valueOf(data.getPropertyImageId()));
        WebRequestHelper.makeRequest(2, WebConstants.REMOVE_IMAGE_FROM_STEP4, params, new ImageRemoveParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object result) throws JSONException {
                // The captured data object is passed on, not the server result, so the presenter
                // removes exactly the image the user chose.
                mPresenter.onRemoveImageSuccess(data);
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                // The server's error text is dropped, and the user always sees this fixed message
                // instead.
                mPresenter.onError("Image removal failed");
            }

        });

    }
}
