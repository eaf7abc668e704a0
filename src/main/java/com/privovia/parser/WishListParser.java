/*
 * Parses a wishlist response into a List of WishListItem, one per wishlist element, each carrying
 * its property entries and, when they are present and non-empty, its experience entries. The list
 * goes to callbacks.onSuccess, or the response message goes to callbacks.onFailed on a non-success
 * code. parseResponse walks the wishlists and passes each property_details array to
 * getPropertyDetails, which calls getImages for every property, and each experience_details array
 * to getExperienceDetails. An item's count is its number of properties plus, when experiences
 * exist, its number of experiences.
 */
package com.privovia.parser;

import com.privovia.datamodel.PropertyDetail;
import com.privovia.datamodel.WishListItem;
import com.privovia.experience.datamodel.experience_list.wishlist.ExperienceWishList;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishListParser extends PropertyDetailParser {

    /**
     * Keys for the wishlist container and for each wishlist's id, title, image and nested arrays.
     */
    private static final String WISH_LIST = "wishlist";
    private static final String WISH_LIST_ID = "wishlist_id";
    private static final String WISH_LIST_TITLE = "wishlist_title";
    private static final String WISH_LIST_IMAGE = "wishlist_image";
    private static final String PROPERTY_DETAILS = "property_details";
    /**
     * Keys read from each experience entry of a wishlist.
     */
    private static final String EXP_DETAILS="experience_details";
    private static final String EXP_ID="experience_id";
    private static final String EXP_TITLE="experience_title";
    private static final String EXP_PRICE="experience_price";
    private static final String EXP_SYMBOL="experience_currency_symbol";
    private static final String EXP_HOST_ID="host_id";
    private static final String EXP_USER_IMAGE="user_image";

    private static final String EXP_IMAGES="expeience_images";
    private static final String EXP_IMAGE="experience_image";
    private static final String EXP_ADDRESS="experience_address";
    private static final String EXP_NOTES_DESC="notes_desc";
    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {

        JSONObject jsonObject = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {

            JSONArray jsonArray = getJSONArray(jsonObject, WISH_LIST);
            List<WishListItem> wishListItems = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = getJSONObject(jsonArray, i);

                WishListItem item = new WishListItem();
                item.setId(getInt(object, WISH_LIST_ID));
                item.setTitle(getString(object, WISH_LIST_TITLE));
                item.setImage(getString(object, WISH_LIST_IMAGE));
                JSONArray subArray = getJSONArray(object, PROPERTY_DETAILS);
                // The count starts as the property total and is replaced below only when
                // experiences exist.
                item.setCount(subArray.length());
                item.setDetailList(getPropertyDetails(subArray));
                // experience_details is optional: has() guards the lookup, so wishlists without it
                // keep only their property entries.
                if (object.has(EXP_DETAILS)) {
                    JSONArray subArray_exp = getJSONArray(object, EXP_DETAILS);
                    if (subArray_exp.length() > 0) {
                        // Example: 3 properties and 2 experiences give a count of 5; an empty
                        // experience array leaves the count at 3 and sets no experience list.
                        int count = subArray_exp.length() + subArray.length();
                        item.setCount(count);
                        item.setExpDetailList(getExperienceDetails(subArray_exp));
                    }
                }
                wishListItems.add(item);
            }

            callbacks.onSuccess(wishListItems);

        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Maps each experience entry to an ExperienceWishList in array order, reading the id, price
     * and host id as ints and the rest as strings.
     */
    private List<ExperienceWishList> getExperienceDetails(JSONArray subArray_exp) throws JSONException {

        List<ExperienceWishList> experienceWishLists = new ArrayList<>();

        for (int i = 0; i < subArray_exp.length(); i++) {

            JSONObject json = getJSONObject(subArray_exp, i);

            ExperienceWishList experienceWishList = new ExperienceWishList();
            experienceWishList.setExpid(getInt(json, EXP_ID));
            experienceWishList.setTitle(getString(json, EXP_TITLE));
            experienceWishList.setAddress(getString(json,EXP_ADDRESS));
            experienceWishList.setDesc(getString(json,EXP_NOTES_DESC));
            experienceWishList.setPrice(getInt(json,EXP_PRICE));
            experienceWishList.setCurrencySymbol(getString(json,EXP_SYMBOL));
            experienceWishList.setHostId(getInt(json,EXP_HOST_ID));
            experienceWishList.setUserImage(getString(json,EXP_USER_IMAGE));
            experienceWishLists.add(experienceWishList);
        }
        return experienceWishLists;
    }

    private List<String> getExpImages(JSONObject exp_obj) throws  JSONException{
        List<String> images = new ArrayList<>();

        JSONArray subArray_img = getJSONArray(exp_obj, EXP_IMAGES);
        for (int i = 0; i < subArray_img.length(); i++) {
            JSONObject object = subArray_img.getJSONObject(i);
            images.add(getString(object, EXP_IMAGE));
        }
        return  images;
    }
    /**
     * Maps each property entry to a PropertyDetail; ids arrive as ints and are stored as strings
     * through String.valueOf, so 42 becomes "42". notes_id, property_price and host_id use
     * JSONObject getters directly, which throw JSONException when the key is missing or not
     * numeric and abort the whole wishlist parse.
     */
    private List<PropertyDetail> getPropertyDetails(JSONArray subArray) throws JSONException {

        List<PropertyDetail> propertyDetails = new ArrayList<>();

        for (int i = 0; i < subArray.length(); i++) {

            JSONObject json = getJSONObject(subArray, i);

            PropertyDetail propertyDetail = new PropertyDetail();
            propertyDetail.setId(String.valueOf(getInt(json, "property_id")));
            propertyDetail.setName(getString(json, "property_title"));
            propertyDetail.setAddress(getString(json, "property_address"));
            propertyDetail.setBedrooms(getString(json, "bedrooms"));
            propertyDetail.setBathrooms(getString(json, "bathrooms"));
            propertyDetail.setNotesId(json.getLong("notes_id"));
            propertyDetail.setNotesDesc(getString(json, "notes_desc"));
            propertyDetail.setPrice(json.getInt("property_price"));
            propertyDetail.setHostId(String.valueOf(json.getInt("host_id")));
            propertyDetail.setPropertyCurrencyCode(getString(json, "property_currency_code"));
            propertyDetail.setPropertyCurrencySymbol(getString(json, "property_currency_symbol"));
            propertyDetail.setHostImage(getString(json, "user_image"));

            // Each property's image list comes from its own property_images array.
            propertyDetail.setImages(getImages(json));

            propertyDetails.add(propertyDetail);
        }

        return propertyDetails;
    }

    /**
     * Collects the property_image string of each property_images element, in order; an element
     * that is not a JSON object makes getJSONObject throw JSONException.
     */
    public List<String> getImages(JSONObject property) throws JSONException {

        List<String> images = new ArrayList<>();

        JSONArray subArray = getJSONArray(property, "property_images");
        for (int i = 0; i < subArray.length(); i++) {
            JSONObject object = subArray.getJSONObject(i);
            images.add(getString(object, "property_image"));
        }

        return images;
    }
}
