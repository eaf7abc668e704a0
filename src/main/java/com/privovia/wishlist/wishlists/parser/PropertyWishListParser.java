/*
 * Parses a wishlist JSON response into WishListItem objects whose detail lists hold PropertyDetail
 * records, then reports through the callback. parseResponse checks the response code, walks the
 * "wishlist" array and passes each entry's "property_details" array to getPropertyDetails. That
 * method builds one PropertyDetail per element and calls getImages for its image strings. A
 * non-success code sends the response message to onFailed. Unlike the experience parser, it fills
 * setDetailList rather than setExpDetailList.
 */
package com.privovia.wishlist.wishlists.parser;

import com.privovia.datamodel.PropertyDetail;
import com.privovia.datamodel.WishListItem;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.parser.PropertyDetailParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyWishListParser extends PropertyDetailParser {

    private static final String WISH_LIST = "wishlist";
    private static final String WISH_LIST_ID = "wishlist_id";
    private static final String WISH_LIST_TITLE = "wishlist_title";
    private static final String WISH_LIST_IMAGE = "wishlist_image";
    private static final String PROPERTY_DETAILS = "property_details";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callback) throws JSONException {
        JSONObject object = convertToJSONObject(response);
        // Only an exact match with WebConstants.SUCCESS parses the body; a JSONException from any
        // read propagates, and then neither callback runs.
        if (getResponseCode(object) == WebConstants.SUCCESS) {
            JSONArray result = getJSONArray(object, WISH_LIST);
            List<WishListItem> wishListItemList = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject object1 = getJSONObject(result, i);
                WishListItem items = new WishListItem();
                items.setId(getInt(object1, WISH_LIST_ID));
                items.setTitle(getString(object1, WISH_LIST_TITLE));
                items.setImage(getString(object1, WISH_LIST_IMAGE));
                JSONArray propertyList = getJSONArray(object1, PROPERTY_DETAILS);
                // The count equals the number of property entries, so it matches the size of the
                // detail list set next.
                items.setCount(propertyList.length());
                items.setDetailList(getPropertyDetails(propertyList));
                wishListItemList.add(items);
            }
            callback.onSuccess(wishListItemList);
        } else {
            callback.onFailed(getResponseMessage(object));
        }
    }

    private List<PropertyDetail> getPropertyDetails(JSONArray result) throws JSONException {
        List<PropertyDetail> detailList = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject object = getJSONObject(result, i);
            PropertyDetail detail = new PropertyDetail();
            // The numeric property_id is read as an int and stored as its decimal string, so 42
            // becomes "42".
            detail.setId(String.valueOf(getInt(object, "property_id")));
            detail.setName(getString(object, "property_title"));
            detail.setAddress(getString(object, "property_address"));
            detail.setBedrooms(getString(object, "bedrooms"));
            detail.setBathrooms(getString(object, "bathrooms"));
            // notes_id, property_price and host_id are read with org.json's own getLong and getInt
            // rather than the inherited helpers. A missing or non-numeric value therefore throws
            // JSONException and aborts the whole parse.
            detail.setNotesId(object.getLong("notes_id"));
            detail.setNotesDesc(getString(object, "notes_desc"));
            detail.setPrice(object.getInt("property_price"));
            // host_id is turned into a string the same way as property_id.
            detail.setHostId(String.valueOf(object.getInt("host_id")));
            detail.setPropertyCurrencyCode(getString(object, "property_currency_code"));
            detail.setPropertyCurrencySymbol(getString(object, "property_currency_symbol"));
            detail.setHostImage(getString(object, "user_image"));
            detail.setImages(getImages(object));
            detailList.add(detail);
        }
        return detailList;
    }

    /**
     * Public, unlike the other helpers. It returns one property_image string per element of
     * property_images in array order, and each element must be a JSON object or org.json throws
     * JSONException.
     */
    public List<String> getImages(JSONObject object) throws JSONException {
        List<String> imageList = new ArrayList<>();
        JSONArray array = getJSONArray(object, "property_images");
        for (int i = 0; i < array.length(); i++) {
            imageList.add(getString(array.getJSONObject(i), "property_image"));
        }
        return imageList;
    }
}
