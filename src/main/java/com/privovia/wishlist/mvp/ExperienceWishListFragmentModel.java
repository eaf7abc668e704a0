/*
 * Sends the remove-experience request to the web service and reports the outcome to the presenter
 * that built this model, tagging both success and failure with the experience id that was sent.
 */
package com.privovia.wishlist.mvp;

import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.WishListParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ExperienceWishListFragmentModel implements ExperienceWishListFragmentContractor.Model {

    ExperienceWishListFragmentPresenter mPresenter;

    public ExperienceWishListFragmentModel(ExperienceWishListFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void removeExperience(final String userId,final String propertyId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // The server key is experience_id, although the id arrives in the parameter named
        // propertyId.
        params.put("experience_id", propertyId);
        // The response object is never read; the callbacks reuse the captured propertyId, so the
        // presenter learns which experience the result belongs to, and a failure passes on the
        // helper's error text.
        WebRequestHelper.makeRequest(2, WebConstants.REMOVE_EXPERIENCE_WIST_LIST, params, new WishListParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object response) throws JSONException {
                mPresenter.onExperienceRemoved(propertyId);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onExperienceRemoveFailed(propertyId, error);
            }
        });

    }

}
