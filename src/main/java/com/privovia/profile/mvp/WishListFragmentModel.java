/*
 * Fetches a user's wish list through WebRequestHelper and hands either the parsed list or the
 * error text back to the presenter. The presenter creates this model with itself as the argument,
 * so each one holds a reference to the other.
 */
package com.privovia.profile.mvp;

import com.privovia.datamodel.WishListItem;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.wishlist.wishlists.parser.PropertyWishListParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class WishListFragmentModel implements WishLisFragmentContractor.Model {

    /**
     * Request parameter key under which the user id is sent.
     */
    private static final String USER_ID = "userid";

    private WishListFragmentPresenter mPresenter;

    public WishListFragmentModel(WishListFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void requestUserWishList(String userId) {
        HashMap<String,String> requestData = new HashMap<>();
        requestData.put(USER_ID,userId);
        WebRequestHelper.makeRequest(2, WebConstants.WISH_LIST, requestData
                , new PropertyWishListParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // The cast relies on PropertyWishListParser producing a List of
                        // WishListItem; a response of another type throws ClassCastException here.
                        mPresenter.onWishListLoaded((List<WishListItem>) response);
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        mPresenter.onError(error);
                    }
                });
    }
}
