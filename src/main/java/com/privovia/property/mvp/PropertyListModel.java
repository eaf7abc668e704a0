/*
 * Sends each property-list request and reports the parsed result to the presenter. Every request
 * builds a string map of parameters and sends it through WebRequestHelper with a parser and a
 * callback. Failures go to onError, except the unfavourite request, whose failure goes to
 * onUnFavoriteFailed with the property id. The city load, the date search and the filter search
 * use the same endpoint and parser. The city load reports the three option lists and the
 * properties, while date and filter searches report only the properties. The presenter given at
 * construction is the only state.
 */
package com.privovia.property.mvp;

import com.privovia.datamodel.Option;
import com.privovia.datamodel.Property;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.PropertyParser;
import com.privovia.parser.WishListParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Sends the city, date and filter searches to the rental list and the wish list and unfavourite
 * requests, and reports each result to the presenter.
 */
public class PropertyListModel implements PropertyListContractor.Model {

    /**
     * Parameter names the server reads; the unfavourite request writes its own literal keys
     * user_id and property_id instead of USER_ID.
     */
    private static final String USER_ID = "userid";
    private static final String CITY = "city";
    private static final String CHECK_IN = "checkin";
    private static final String CHECK_OUT = "checkout";
    private static final String MIN_PRICE = "minprice";
    private static final String MAX_PRICE = "maxprice";
    private static final String PROPERTY_TYPE = "property_type";
    private static final String ROOM_TYPE = "room_type";
    private static final String ATTRIBUTE = "attribute";
    private static final String GUESTS = "guests";
    private static final String INSTANT_PAY = "instant_pay";

    /**
     * Receives every success and failure callback of this model.
     */
    private PropertyListContractor.Presenter mPresenter;

    public PropertyListModel(PropertyListContractor.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * PropertyParser's result holds four lists by position: 0 properties, 1 property types,
     * 2 room types, 3 attributes.
     */
    @Override
    public void requestPropertyWithCity(String userId, String city) {
        WebRequestHelper.makeRequest(2, WebConstants.PROPERTIES_IN_CITY,
                getHashMap(userId, city), new PropertyParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // The parsed result is cast without checks, so a result with fewer than
                        // four entries throws IndexOutOfBoundsException inside this callback.
                        ArrayList<Object> result = (ArrayList<Object>) response;
                        mPresenter.onPropertyOptionsLoaded((ArrayList<Option>) result.get(1));
                        mPresenter.onPropertyRoomOptionsLoaded((ArrayList<Option>) result.get(2));
                        mPresenter.onPropertyAttributeLoaded((ArrayList<Option>) result.get(3));
                        mPresenter.onPropertyLoaded((ArrayList<Property>) result.get(0));
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        mPresenter.onError(error);
                    }
                });
    }

    @Override
    public void requestPropertyWithCityAndDate(String userId, String city, String checkIn, String checkOut) {
        // Starts from the two base keys and adds checkin and checkout, so the map holds four
        // entries.
        HashMap<String, String> params = getHashMap(userId, city);
        params.put(CHECK_IN, checkIn);
        params.put(CHECK_OUT, checkOut);
        requestFilteredProperties(params);
    }

    /**
     * The filter screen sends "" for every value the user left unset.
     */
    @Override
    public void applyFilterForProduct(String userId, String city, String minPrice, String maxPrice,
                                      String propertyTypes, String roomTypes, String attributes,
                                      String arriveDate, String departDate, String guestCount,
                                      String instantPay) {
        // All nine values are put even when they are "", so the server always receives every key;
        // with userid and city the map holds eleven entries.
        HashMap<String, String> params = getHashMap(userId, city);
        params.put(MIN_PRICE, minPrice);
        params.put(MAX_PRICE, maxPrice);
        params.put(PROPERTY_TYPE, propertyTypes);
        params.put(ROOM_TYPE, roomTypes);
        params.put(ATTRIBUTE, attributes);
        params.put(CHECK_IN, arriveDate);
        params.put(CHECK_OUT, departDate);
        params.put(GUESTS, guestCount);
        params.put(INSTANT_PAY, instantPay);
        requestFilteredProperties(params);
    }

    /**
     * Shared by the date and filter searches; the option lists the parser also returns are not
     * passed on, so the filter choices already loaded stay as they are.
     */
    private void requestFilteredProperties(HashMap<String, String> params) {
        WebRequestHelper.makeRequest(2, WebConstants.PROPERTIES_IN_CITY,
                params, new PropertyParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        ArrayList<Object> result = (ArrayList<Object>) response;
                        // Only index 0, the property list, is used; entries 1 to 3 are ignored
                        // here.
                        mPresenter.onFilteredPropertyLoaded((ArrayList<Property>) result.get(0));
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        mPresenter.onError(error);
                    }
                });
    }

    @Override
    public void requestFavoriteItemList(String userId, String propertyId) {
        // Only the user id is sent. propertyId is kept for the callback so the view knows which
        // property the lists are for.
        HashMap<String, String> params = new HashMap<>();
        // The wish list request sends the user id under the key userid.
        params.put(USER_ID, userId);

        WebRequestHelper.makeRequest(2, WebConstants.WISH_LIST,
                params, new WishListParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // propertyId is captured from this call's parameter, so each response
                        // reaches the presenter paired with the property that asked for it.
                        mPresenter.onWishListLoaded((List) response, propertyId);
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        mPresenter.onError(error);
                    }
                });
    }

    @Override
    public void requestUnFavoriteProperty(String userId, String propertyId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("property_id", propertyId);

        // The answer is parsed with WishListParser, but the success callback ignores the parsed
        // value and reports only the property id.
        WebRequestHelper.makeRequest(2, WebConstants.REMOVE_PROPERTY_WIST_LIST,
                params, new WishListParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        mPresenter.propertyUnFavorite(propertyId);
                    }

                    @Override
                    public void onFailed(String error) throws JSONException {
                        mPresenter.onUnFavoriteFailed(propertyId, error);
                    }
                });
    }

    /**
     * Returns a new map on each call, so the keys that one request adds never reach another
     * request.
     */
    private HashMap<String, String> getHashMap(String userId, String city) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(CITY, city);
        return params;
    }
}
