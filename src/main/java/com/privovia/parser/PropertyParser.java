/*
 * Turns the property search response into four lists and hands them to IWebServiceCallbacks. On a
 * success code, parseResponse appends to propertyItemList, in order, the Property results from
 * rentalList and then the option groups from property, rooms and attribute. It passes that list to
 * onSuccess, so callers read the entries by position and cast them. The three option parsers share
 * one shape: each top-level element becomes an Option, and its nested options array becomes
 * OptionItems.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Option;
import com.privovia.datamodel.OptionItem;
import com.privovia.datamodel.Property;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h>PropertyParser</h>
 * <p>
 * Parser to parse the property search data see {@link com.privovia.datamodel}
 * for more details.
 */
public class PropertyParser extends JSONBaseParser {

    // property response JSON keys

    private static final String RENTAL_ID = "rental_id";
    private static final String RENTAL_TITLE = "rental_title";
    private static final String RENTAL_PRICE = "rental_price";
    private static final String RENTAL_IMAGE = "rental_image";
    private static final String DESCRIPTION = "description";
    private static final String LAT = "latitude";
    private static final String LNG = "longitude";
    private static final String USER_PHOTO = "userphoto";
    private static final String FOVORITE = "is_favourite";
    /**
     * Public key of the array that holds the search results.
     */
    public static final String LIST = "rentalList";
    private static final String HOME_TPE = "home_type";
    private static final String HOST_NAME = "hostname";
    private static final String HOST_ID = "host_id";
    private static final String MIN_PRICE = "minprice";
    private static final String MAX_PRICE = "maxprice";
    private static final String PROPERTY_CURRENCY_CODE = "property_currency_code";
    private static final String PROPERTY_CURRENCY_SYMBOL = "property_currency_symbol";
    private static final String USER_CURRENCY = "user_currency";

    /**
     * Option types
     */

    protected static final String PROPERTY = "property";
    private static final String ROOM = "rooms";
    private static final String ATTRIBUTE = "attribute";

    /**
     * option JSON Keys
     */
    private static final String OPTION_ID = "option_id";
    private static final String OPTION_NAME = "option_name";
    private static final String OPTIONS = "options";

    /**
     * option item JSON Keys
     */
    private static final String CHILD_ID = "child_id";
    private static final String CHILD_IMAGE = "child_image";
    private static final String CHILD_NAME = "child_name";
    private static final String PARENT_ID = "parent_id";
    private static final String PARENT_NAME = "parent_name";

    /**
     * holds parsed properties and options
     */
    protected ArrayList<Object> propertyItemList = new ArrayList<>();

    /**
     * Parses all four sections before calling onSuccess. Each array is read with org.json
     * getJSONArray, so if any is missing, a JSONException leaves this method and onSuccess is not
     * called. A non-success code sends the response message to onFailed instead.
     */
    @Override
    public void parseResponse(String response, IWebServiceCallbacks callBacks) throws JSONException {
        JSONObject jsonResponse = convertToJSONObject(response);
        if (WebConstants.SUCCESS == getResponseCode(jsonResponse)) {
            // The order of these four calls fixes each section's position in the list passed to
            // onSuccess.
            propertyItemList.add(parsePropertyList(jsonResponse));
            propertyItemList.add(parsePropertyType(jsonResponse));
            propertyItemList.add(parseRoomType(jsonResponse));
            propertyItemList.add(parseAttributes(jsonResponse));
            callBacks.onSuccess(propertyItemList);
        } else {
            callBacks.onFailed(getResponseMessage(jsonResponse));
        }
    }

    /**
     * This method will parse the property lists.
     *
     * @param jsonResponse contains the property lists.
     * @return propertyLists property list.
     */
    private ArrayList<Property> parsePropertyList(JSONObject jsonResponse)
            throws JSONException {

        // One Property per rentalList element, in array order. Price, coordinates and ids are kept
        // as strings; only the favourite flag is read as an int.
        ArrayList<Property> propertyList = new ArrayList<>();
        JSONArray jsonArray = jsonResponse.getJSONArray(LIST);

        for (int index = 0; index < jsonArray.length(); index++) {
            JSONObject jsonObject = jsonArray.getJSONObject(index);
            Property property = new Property();
            property.setId(getString(jsonObject, RENTAL_ID));
            property.setTitle(getString(jsonObject, RENTAL_TITLE));
            property.setDescription(getString(jsonObject, DESCRIPTION));
            property.setImage(getString(jsonObject, RENTAL_IMAGE));
            property.setPrice(getString(jsonObject, RENTAL_PRICE));
            property.setLatitude(getString(jsonObject, LAT));
            property.setLongitude(getString(jsonObject, LNG));
            property.setUserPhoto(getString(jsonObject, USER_PHOTO));
            property.setFav(getInt(jsonObject, FOVORITE));
            property.setUserCurrency(getString(jsonObject, USER_CURRENCY));
            property.setHomeType(getString(jsonObject, HOME_TPE));
            property.setHostName(getString(jsonObject, HOST_NAME));
            property.setHostId(getString(jsonObject, HOST_ID));
            property.setCurrencySymbol(getString(jsonObject, PROPERTY_CURRENCY_SYMBOL));
            property.setCurrencyCode(getString(jsonObject, PROPERTY_CURRENCY_CODE));

            propertyList.add(property);

        }
        return propertyList;
    }

    /**
     * Parse property types.
     *
     * @param jsonResponse JSON response which contains property type information.
     * @return property type option list.
     */

    protected ArrayList<Option> parsePropertyType(JSONObject jsonResponse)
            throws JSONException {
        // Both nested levels are read with org.json getters, so an element without an options
        // array throws JSONException instead of yielding an empty group. An empty options array
        // gives an Option with an empty item list.
        JSONArray jsonArray = jsonResponse.getJSONArray(PROPERTY);
        JSONObject jsonObject, subArray;
        ArrayList<Option> options = new ArrayList<>();

        for (int index = 0; index < jsonArray.length(); index++) {
            jsonObject = jsonArray.getJSONObject(index);
            Option option = new Option();

            option.setOptionId(getString(jsonObject, OPTION_ID));
            System.out.println("parse_property_name"
                    + getString(jsonObject, OPTION_NAME));
            option.setName(getString(jsonObject, OPTION_NAME));

            JSONArray jsonArrayOptionItems = jsonObject
                    .getJSONArray(OPTIONS);
            ArrayList<OptionItem> optionItems = new ArrayList<>();

            // Items keep the order of the options array.
            for (int optionItemsLoop = 0; optionItemsLoop < jsonArrayOptionItems
                    .length(); optionItemsLoop++) {

                subArray = jsonArrayOptionItems.getJSONObject(optionItemsLoop);
                OptionItem item = new OptionItem();
                item.setItemId(getString(subArray, CHILD_ID));
                item.setItemName(getString(subArray, CHILD_NAME));
                item.setItemImage(getString(subArray, CHILD_IMAGE));
                item.setParentId(getString(subArray, PARENT_ID));
                item.setParentName(getString(subArray, PARENT_NAME));
                optionItems.add(item);
            }
            option.setOptionItems(optionItems);
            options.add(option);
        }
        return options;
    }


    /**
     * Parse room types.
     *
     * @param jsonResponse JSON response which contains room type information.
     * @return room type option list.
     */

    protected ArrayList<Option> parseRoomType(JSONObject jsonResponse)
            throws JSONException {
        // Same two-level parse as parsePropertyType, applied to the rooms array with the same
        // option and item keys.
        JSONArray jsonArray = jsonResponse.getJSONArray(ROOM);
        JSONObject jsonObject, subArray;
        ArrayList<Option> options = new ArrayList<>();

        for (int index = 0; index < jsonArray.length(); index++) {
            jsonObject = jsonArray.getJSONObject(index);
            Option option = new Option();

            option.setOptionId(getString(jsonObject, OPTION_ID));

            System.out.println("parse_room_name"
                    + getString(jsonObject, OPTION_NAME));
            option.setName(getString(jsonObject, OPTION_NAME));

            JSONArray jsonArrayOptionItems = jsonObject
                    .getJSONArray(OPTIONS);
            ArrayList<OptionItem> optionItems = new ArrayList<>();

            for (int optionItemsLoop = 0; optionItemsLoop < jsonArrayOptionItems
                    .length(); optionItemsLoop++) {

                subArray = jsonArrayOptionItems.getJSONObject(optionItemsLoop);
                OptionItem item = new OptionItem();
                item.setItemId(getString(subArray, CHILD_ID));
                item.setItemName(getString(subArray, CHILD_NAME));
                item.setItemImage(getString(subArray, CHILD_IMAGE));
                item.setParentId(getString(subArray, PARENT_ID));
                item.setParentName(getString(subArray, PARENT_NAME));
                optionItems.add(item);
            }
            option.setOptionItems(optionItems);
            options.add(option);
        }
        return options;
    }

    /**
     * Parse attributes.
     *
     * @param jsonResponse JSON response which contains attribute information.
     * @return list of attributes.
     */

    protected ArrayList<Option> parseAttributes(JSONObject jsonResponse)
            throws JSONException {
        // Same two-level parse again, applied to the attribute array; the result is the last entry
        // appended by parseResponse.
        JSONArray jsonArray = jsonResponse.getJSONArray(ATTRIBUTE);
        JSONObject jsonObject, subArray;
        ArrayList<Option> options = new ArrayList<>();

        for (int index = 0; index < jsonArray.length(); index++) {
            jsonObject = jsonArray.getJSONObject(index);
            Option option = new Option();

            option.setOptionId(getString(jsonObject, OPTION_ID));
            option.setName(getString(jsonObject, OPTION_NAME));

            JSONArray jsonArrayOptionItems = jsonObject
                    .getJSONArray(OPTIONS);
            ArrayList<OptionItem> optionItems = new ArrayList<>();

            for (int optionItemsLoop = 0; optionItemsLoop < jsonArrayOptionItems
                    .length(); optionItemsLoop++) {

                subArray = jsonArrayOptionItems.getJSONObject(optionItemsLoop);
                OptionItem item = new OptionItem();
                item.setItemId(getString(subArray, CHILD_ID));
                item.setItemName(getString(subArray, CHILD_NAME));
                item.setItemImage(getString(subArray, CHILD_IMAGE));
                item.setParentId(getString(subArray, PARENT_ID));
                item.setParentName(getString(subArray, PARENT_NAME));
                optionItems.add(item);
            }
            option.setOptionItems(optionItems);
            options.add(option);
        }
        return options;
    }
}
