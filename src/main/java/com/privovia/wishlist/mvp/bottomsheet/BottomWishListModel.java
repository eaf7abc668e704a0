/*
 * Builds the form fields for two wish-list requests, adding an item to an existing list and
 * creating a list with one property, and reports each outcome to the presenter that owns this
 * model. The add request picks its endpoint and item key from a type code, while both callbacks
 * carry back the item id that was sent rather than anything read from the response.
 */
package com.privovia.wishlist.mvp.bottomsheet;

import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.WishListParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BottomWishListModel implements BottomSheetWishListContractor.Model {
    private static final String USER_ID = "user_id";
    private static final String WISH_LIST_ID = "wishlist_id";
    private static final String PROPERTY_ID = "property_id";
    private static final String EXPERIENCE_ID = "experience_id";
    private static final String WISH_LIST_TITLE = "wishlist_title";
    /**
     * List creation sends the user under this key, while the add request uses user_id.
     */
    private static final String USERID = "userid";

    private BottomWishListPresenter mPresenter;

    public BottomWishListModel(BottomWishListPresenter bottomWishListPresenter) {
        this.mPresenter = bottomWishListPresenter;
    }

    @Override
    public void addPropertyWithWishList(String userId, int wishListId, String exp_or_property_Id,String type) {
        Map<String, String> params = new HashMap<>();
        params.put(WISH_LIST_ID, String.valueOf(wishListId));
        params.put(USER_ID, userId);
        // Only "1" and "2" choose an endpoint and an id key; any other type leaves typeName empty
        // and puts no item id.
        String typeName = "";
        if("1".equals(type)) {
            params.put(PROPERTY_ID, exp_or_property_Id);
            typeName = WebConstants.ADD_PROPERTY_WIST_LIST;
        }
        // The two codes cannot both match, so at most one of these branches runs.
        if("2".equals(type)) {
            params.put(EXPERIENCE_ID, exp_or_property_Id);
            typeName = WebConstants.ADD_EXPERIENCE_WIST_LIST;
        }
        // Both outcomes report the id that was sent, whichever type it was, so the presenter's
        // property-named callbacks also carry experience ids.
        WebRequestHelper.makeRequest(2, typeName, params, new WishListParser(), new IWebServiceCallbacks() {

            @Override
            public void onSuccess(Object response) throws JSONException {
                mPresenter.onPropertyAdded(exp_or_property_Id);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onPropertyAddError(exp_or_property_Id, error);
            }
        });
    }


    @Override
    public void createWishList(String wishListTitle, String userId, String selectedPropertyId) {
        Map<String, String> params = new HashMap<>();
        params.put(USERID, userId);
        params.put(WISH_LIST_TITLE, wishListTitle);
        // The new list is created with the selected item already in it, always under property_id.
        params.put(PROPERTY_ID, selectedPropertyId);
        WebRequestHelper.makeRequest(2, WebConstants.WISH_LIST_CREATE, params, new WishListParser(), new IWebServiceCallbacks() {


            @Override
            public void onSuccess(Object response) throws JSONException {
                // Success reports the selected property id, not an id for the new list, since the
                // response is not read.
                mPresenter.onWishListCreated(selectedPropertyId);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onWishListCreationFailed(selectedPropertyId, error);
            }
        });
    }
}
