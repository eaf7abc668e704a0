/*
 * Fetches a property wishlist by posting the user id to the wishlist endpoint and relays the
 * outcome to the presenter that created it.
 */
package com.privovia.wishlist.wishlists.mvp;

import com.privovia.datamodel.WishListItem;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.wishlist.wishlists.parser.PropertyWishListParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class PropertyWishListFragmentModel implements PropertyWishListFragmentContractor.Model {

    private PropertyWishListFragmentPresenter presenter;
    /**
     * Key of the only post parameter sent.
     */
    private static final String USER_ID = "userid";

    PropertyWishListFragmentModel(PropertyWishListFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestModel(String userid) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put(USER_ID, userid);
        // The parser given here produces the object handed to onSuccess, which is cast to a list
        // of WishListItem, so it must yield that type; a failure message goes to onError instead.
        WebRequestHelper.makeRequest(2, WebConstants.WISH_LIST, postParams, new PropertyWishListParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                presenter.onWishListLoaded((List<WishListItem>) object);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                presenter.onError(error);
            }
        });
    }
}
