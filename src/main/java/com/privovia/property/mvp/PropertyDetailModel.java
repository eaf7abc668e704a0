/*
 * Sends the property detail screen's three requests through WebRequestHelper: the property itself,
 * the user's wish list, and removing a property from the wish list. Each call parses the response
 * with its parser and reports to the presenter given at construction, casting the result to the
 * type that parser yields. The property id for the wish list and un-favourite calls is captured by
 * the callbacks and passed back, so the presenter knows which property the answer is for.
 */
package com.privovia.property.mvp;

import android.util.Log;

import com.privovia.datamodel.PropertyDetail;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.PropertyDetailParser;
import com.privovia.parser.WishListParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class PropertyDetailModel implements PropertyDetailFragmentContractor.Model {

    /**
     * Field names for the detail request; the un-favourite request uses its own literal keys
     * "user_id" and "property_id" instead.
     */
    private static final String PROPERTY_ID = "prod_id";
    private static final String CURRENCY_CODE = "currency_code";
    private static final String USER_ID = "userid";

    /**
     * The presenter that every callback reports to; a null presenter would fail only when a
     * response arrives.
     */
    private PropertyDetailFragmentContractor.Presenter mPresenter;

    public PropertyDetailModel(PropertyDetailFragmentContractor.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void requestProductDetailById(String userId, String currencyCode, String propertyId) {
        // The user id goes with the property, so the answer carries the user's favourite flag and
        // wallet balance.
        WebRequestHelper.makeRequest(2, WebConstants.PROPERTY_DETAIL,
                getHashMap(userId, currencyCode, propertyId), new PropertyDetailParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        mPresenter.onPropertyLoaded((PropertyDetail) response);
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        // Logged with the tag "onFailed" before the error is passed on, so
                        // detail-load failures can be seen in logcat.
                        Log.d("onFailed", error);
                        mPresenter.onError(error);
                    }
                });
    }

    @Override
    public void requestFavoriteItems(String userId, String propertyId) {
        // Only the user id is sent; the wish list returned is the user's whole list, not one
        // property's.
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);

        WebRequestHelper.makeRequest(2, WebConstants.WISH_LIST,
                params, new WishListParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // The raw List cast depends on WishListParser producing a list of
                        // wish-list items; propertyId comes from the captured parameter, not the
                        // response.
                        mPresenter.onWishListLoaded((List) response, propertyId);
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        // Goes to the general onError, which shows the message and hides the bar.
                        mPresenter.onError(error);
                    }
                });
    }

    /**
     * Builds the three-field body for the detail request.
     */
    private HashMap<String, String> getHashMap(String userId, String currencyCode, String propertyId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(PROPERTY_ID, propertyId);
        params.put(CURRENCY_CODE, currencyCode);
        return params;
    }

    @Override
    public void requestUnFavoriteProperty(String userId, String propertyId) {
        HashMap<String, String> params = new HashMap<>();
        // Keys here are written inline and spelled differently from the constants, because this
        // endpoint expects its own field names.
        params.put("user_id", userId);
        params.put("property_id", propertyId);

        WebRequestHelper.makeRequest(2, WebConstants.REMOVE_PROPERTY_WIST_LIST,
                params, new WishListParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // The parsed response is not read; any success counts as removal of the
                        // captured propertyId.
                        mPresenter.propertyUnFavorite(propertyId);
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        mPresenter.onUnFavoriteFailed(propertyId, error);
                    }
                });
    }
}
