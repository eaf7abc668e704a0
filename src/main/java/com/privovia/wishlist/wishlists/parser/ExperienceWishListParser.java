/*
 * Turns a wishlist JSON response into a list of WishListItem objects, each carrying its
 * experiences, and hands the result to the caller's callback. parseResponse checks the response
 * code first. On success it walks the "wishlist" array, and for each entry getExperienceDetails
 * builds one ExperienceWishList per element of its nested experience array, with getExpImages
 * collecting that experience's image strings. Any other code sends the response message to
 * onFailed instead. Nothing is kept between calls, so each parse starts from fresh lists.
 */
package com.privovia.wishlist.wishlists.parser;

import com.privovia.datamodel.WishListItem;
import com.privovia.experience.datamodel.experience_list.wishlist.ExperienceWishList;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.parser.PropertyDetailParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceWishListParser extends PropertyDetailParser {

    /**
     * Keys read from each top-level wishlist entry; EXP_DETAILS names the nested array of
     * experiences inside that entry.
     */
    private static final String WISH_LIST = "wishlist";
    private static final String WISH_LIST_ID = "wishlist_id";
    private static final String WISH_LIST_TITLE = "wishlist_title";
    private static final String WISH_LIST_IMAGE = "wishlist_image";
    private static final String EXP_DETAILS = "experience_details";

    /**
     * Keys read from each experience object; EXP_IMAGES names the nested image array and EXP_IMAGE
     * the key read inside each of its elements.
     */
    private static final String EXP_ID = "experience_id";
    private static final String EXP_TITLE = "experience_title";
    private static final String EXP_IMAGE = "experience_image";
    private static final String EXP_ADDRESS = "experience_address";
    private static final String EXP_NOTES_DESC = "notes_desc";
    private static final String EXP_PRICE = "experience_price";
    private static final String EXP_HOST_ID = "host_id";
    private static final String EXP_SYMBOL = "experience_currency_symbol";
    private static final String EXP_IMAGES = "expeience_images";
    private static final String EXP_USER_IMAGE = "user_image";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callback) throws JSONException {
        JSONObject object = convertToJSONObject(response);
        // Only an exact match with WebConstants.SUCCESS parses the body; any other code builds no
        // items and calls only onFailed.
        if (getResponseCode(object) == WebConstants.SUCCESS) {
            JSONArray result = getJSONArray(object, WISH_LIST);
            List<WishListItem> wishListItemList = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject object1 = getJSONObject(result, i);
                WishListItem items = new WishListItem();
                items.setId(getInt(object1, WISH_LIST_ID));
                items.setTitle(getString(object1, WISH_LIST_TITLE));
                items.setImage(getString(object1, WISH_LIST_IMAGE));
                JSONArray details = getJSONArray(object1, EXP_DETAILS);
                // The count is the number of experience entries, so it matches the size of the
                // list set on the next line; three entries give count 3 and a three-element list.
                items.setCount(details.length());
                items.setExpDetailList(getExperienceDetails(details));
                wishListItemList.add(items);
            }
            // onSuccess receives the whole list only after every entry has parsed. If any read
            // throws JSONException, it leaves parseResponse and neither callback is called.
            callback.onSuccess(wishListItemList);
        } else {
            callback.onFailed(getResponseMessage(object));
        }
    }

    /**
     * Maps each element of an experience array, in order, to an ExperienceWishList; an empty array
     * yields an empty list.
     */
    private List<ExperienceWishList> getExperienceDetails(JSONArray result) throws JSONException {
        List<ExperienceWishList> experienceList = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject object = getJSONObject(result, i);
            ExperienceWishList list = new ExperienceWishList();
            list.setExpid(getInt(object, EXP_ID));
            list.setTitle(getString(object, EXP_TITLE));
            list.setAddress(getString(object, EXP_ADDRESS));
            list.setDesc(getString(object, EXP_NOTES_DESC));
            list.setPrice(getInt(object, EXP_PRICE));
            list.setCurrencySymbol(getString(object, EXP_SYMBOL));
            list.setHostId(getInt(object, EXP_HOST_ID));
            list.setUserImage(getString(object, EXP_USER_IMAGE));
            list.setImages(getExpImages(object));
            experienceList.add(list);
        }
        return experienceList;
    }

    /**
     * Collects one string per element of the experience's image array, keeping array order. Each
     * element must be a JSON object, since org.json's getJSONObject throws JSONException
     * otherwise.
     */
    private List<String> getExpImages(JSONObject object) throws JSONException {
        List<String> images = new ArrayList<>();
        JSONArray array = getJSONArray(object, EXP_IMAGES);
        for (int i = 0; i < array.length(); i++) {
            images.add(getString(array.getJSONObject(i), EXP_IMAGE));
        }
        return images;
    }
}
