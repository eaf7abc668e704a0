/*
 * Turns the saved-state response of the listing wizard into a fixed-position list of twelve
 * RentYourSpace objects for onSuccess, or passes the server message to onFailed. parseResponse
 * reads property_id once and puts it on every object. getStep fetches each step object and hands
 * it to its own parseStepN, which begins with fill to set the id and completed flag and then reads
 * that step's fields. The three option entries at the end reuse the inherited parsePropertyType,
 * parseRoomType and parsePropertyAttribute, so this parser relies on the JSON shapes its
 * superclasses read. A JSONException thrown by any helper stops parsing before either callback is
 * called here.
 */
package com.privovia.parser;

import com.privovia.datamodel.Option;
import com.privovia.datamodel.OptionItem;
import com.privovia.datamodel.PropertyAttribute;
import com.privovia.datamodel.PropertyImage;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.datamodel.SeasonalDay;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the saved state of a listing in the "rent your space" wizard, which every wizard step
 * returns. On success the callback receives an ArrayList of RentYourSpace read by position:
 * index i (0 to 8) is RentYourSpaceImpl.Step0 to Step8, so index i matches drawer entry i
 * (1 pricing, 2 calendar, 3 overview, 4 photos, 5 amenities, 6 listing, 7 location,
 * 8 cancellation; 0 is the created listing). Indexes 9, 10 and 11 hold the PropertyType and
 * RoomType choices and the PropertyListingAttribute list that the listing step offers.
 * <p>
 * Response, with each step object carrying the fields its step posts:
 * <pre>
 * { "status": 1, "message": str, "property_id": str,
 *   "step0": { "completed": bool },
 *   "step1": { "completed", "currency_code", "price" },
 *   "step2": { "completed", "seasonal_calendar_price": [ { "date": "yyyy-MM-dd", "price": num, "status": int } ] },
 *   "step3": { "completed", "property_title", "property_description", "other_things_to_note",
 *              "house_rules", "guest_access", "interact_guest", "neighbor_overview", "space",
 *              "request_to_book": "Yes"|"No", "instant_pay": "Yes"|"No", "admin_instant_pay_staus" },
 *   "step4": { "completed", "product_image": [ { "image_id": int, "product_image": str } ] },
 *   "step5": { "completed", "list_name": "3,7,9" },
 *   "step6": { "completed", "property_type", "room_type", "attribute": { "attribute id": value } },
 *   "step7": { "completed", "address_location", "street", "city", "state", "country", "post_code", "lat", "lng" },
 *   "step8": { "completed", "cancellation_policy", "cancel_percentage", "cancel_description",
 *              "security_deposit", "meta_title", "meta_description", "meta_keyword" },
 *   "property": [ OPTION ], "rooms": [ OPTION ], "listing_attributes": [ ATTRIBUTE ] }
 * </pre>
 * OPTION is as in PropertyParser and ATTRIBUTE as in RentYourSpacePropertyOptionsParser. A
 * missing step object reads as a step not completed, with empty fields.
 */
public class RentYourSpaceParser extends RentYourSpacePropertyOptionsParser {

    /**
     * Read once in parseResponse and set on all twelve entries, so every object in the list
     * carries the same listing id.
     */
    private static final String PROPERTY_ID = "property_id";
    private static final String COMPLETED = "completed";
    /**
     * getStep joins this prefix with a digit to form the keys step0 to step8.
     */
    private static final String STEP = "step";

    private static final String CURRENCY_CODE = "currency_code";
    /**
     * Shared key: step1 reads it as a string, while each seasonal day in step2 reads it as a
     * double.
     */
    private static final String PRICE = "price";

    private static final String SEASONAL_CALENDAR_PRICE = "seasonal_calendar_price";
    private static final String DATE = "date";
    /**
     * Read only inside each seasonal day object, as an int.
     */
    private static final String STATUS = "status";

    private static final String PROPERTY_TITLE = "property_title";
    private static final String PROPERTY_DESCRIPTION = "property_description";
    private static final String OTHER_THINGS_TO_NOTE = "other_things_to_note";
    private static final String HOUSE_RULES = "house_rules";
    private static final String GUEST_ACCESS = "guest_access";
    private static final String INTERACT_GUEST = "interact_guest";
    private static final String NEIGHBOR_OVERVIEW = "neighbor_overview";
    private static final String SPACE = "space";
    private static final String REQUEST_TO_BOOK = "request_to_book";
    private static final String INSTANT_PAY = "instant_pay";
    /**
     * Lookup is by exact key, so this spelling must match the response field as it stands.
     */
    private static final String ADMIN_INSTANT_PAY_STAUS = "admin_instant_pay_staus";

    /**
     * Used twice: as the array key in step4, and again as the path key inside each image object.
     */
    private static final String PRODUCT_IMAGE = "product_image";
    private static final String IMAGE_ID = "image_id";

    private static final String LIST_NAME = "list_name";

    private static final String PROPERTY_TYPE = "property_type";
    private static final String ROOM_TYPE = "room_type";
    private static final String ATTRIBUTE = "attribute";

    private static final String ADDRESS_LOCATION = "address_location";
    private static final String STREET = "street";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String COUNTRY = "country";
    private static final String POST_CODE = "post_code";
    private static final String LAT = "lat";
    private static final String LNG = "lng";

    private static final String CANCELLATION_POLICY = "cancellation_policy";
    private static final String CANCEL_PERCENTAGE = "cancel_percentage";
    private static final String CANCEL_DESCRIPTION = "cancel_description";
    private static final String SECURITY_DEPOSIT = "security_deposit";
    private static final String META_TITLE = "meta_title";
    private static final String META_DESCRIPTION = "meta_description";
    private static final String META_KEYWORD = "meta_keyword";

    /**
     * Besides naming the key, this value decides in getOptionItems which inherited parser runs.
     */
    private static final String OPTION_PROPERTY = "property";
    private static final String OPTION_ROOMS = "rooms";
    private static final String LISTING_ATTRIBUTES = "listing_attributes";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callBacks) throws JSONException {
        JSONObject jsonResponse = convertToJSONObject(response);
        // Only the success code builds the list; any other code sends the response message to
        // onFailed and reads nothing else.
        if (WebConstants.SUCCESS == getResponseCode(jsonResponse)) {
            String propertyId = getString(jsonResponse, PROPERTY_ID);
            // The order of the adds below is the contract, because callers read entries by index;
            // inserting or moving one shifts every later step and the three option entries.
            ArrayList<RentYourSpace> steps = new ArrayList<>();
            // Step0 carries only the id and the completed flag, so fill alone is enough and no
            // parseStep0 is needed.
            steps.add(fill(new RentYourSpaceImpl.Step0(), propertyId, getStep(jsonResponse, 0)));
            steps.add(parseStep1(propertyId, getStep(jsonResponse, 1)));
            steps.add(parseStep2(propertyId, getStep(jsonResponse, 2)));
            steps.add(parseStep3(propertyId, getStep(jsonResponse, 3)));
            steps.add(parseStep4(propertyId, getStep(jsonResponse, 4)));
            steps.add(parseStep5(propertyId, getStep(jsonResponse, 5)));
            steps.add(parseStep6(propertyId, getStep(jsonResponse, 6)));
            steps.add(parseStep7(propertyId, getStep(jsonResponse, 7)));
            steps.add(parseStep8(propertyId, getStep(jsonResponse, 8)));

            // Index 9 gets the flattened items of all property options rather than the Option
            // groups.
            RentYourSpaceImpl.PropertyType propertyType = new RentYourSpaceImpl.PropertyType();
            propertyType.setPropertyId(propertyId);
            propertyType.setOptions(getOptionItems(jsonResponse, OPTION_PROPERTY));
            steps.add(propertyType);

            // Index 10 is built the same way from the rooms options.
            RentYourSpaceImpl.RoomType roomType = new RentYourSpaceImpl.RoomType();
            roomType.setPropertyId(propertyId);
            roomType.setOptions(getOptionItems(jsonResponse, OPTION_ROOMS));
            steps.add(roomType);

            // Index 11 holds the attributes the listing step offers, read from listing_attributes.
            RentYourSpaceImpl.PropertyListingAttribute listingAttribute = new RentYourSpaceImpl.PropertyListingAttribute();
            listingAttribute.setPropertyId(propertyId);
            listingAttribute.setPropertyAttributes(getListingAttributes(jsonResponse));
            steps.add(listingAttribute);

            // At this point the list always holds twelve entries, whatever the step objects
            // contained.
            callBacks.onSuccess(steps);
        } else {
            callBacks.onFailed(getResponseMessage(jsonResponse));
        }
    }

    private JSONObject getStep(JSONObject jsonResponse, int index) throws JSONException {
        // For index 6 this reads the key step6.
        return getJSONObject(jsonResponse, STEP + index);
    }

    /**
     * Returns the same instance it was given, typed as the concrete step class, so each parseStepN
     * can assign it directly and go on calling that class's own setters.
     */
    private <T extends RentYourSpaceImpl> T fill(T step, String propertyId, JSONObject stepObject)
            throws JSONException {
        step.setPropertyId(propertyId);
        step.setCompleted(getBoolean(stepObject, COMPLETED));
        return step;
    }

    private RentYourSpaceImpl.Step1 parseStep1(String propertyId, JSONObject object) throws JSONException {
        RentYourSpaceImpl.Step1 step1 = fill(new RentYourSpaceImpl.Step1(), propertyId, object);
        // Currency code and price both stay strings; nothing here turns the price into a number.
        step1.setCurrencyCode(getString(object, CURRENCY_CODE));
        step1.setPrice(getString(object, PRICE));
        return step1;
    }

    private RentYourSpaceImpl.Step2 parseStep2(String propertyId, JSONObject object) throws JSONException {
        RentYourSpaceImpl.Step2 step2 = fill(new RentYourSpaceImpl.Step2(), propertyId, object);
        List<SeasonalDay> seasonalDays = new ArrayList<>();
        // Days keep their array order, and an empty array leaves an empty list on the step rather
        // than null.
        JSONArray days = getJSONArray(object, SEASONAL_CALENDAR_PRICE);
        for (int index = 0; index < days.length(); index++) {
            JSONObject dayObject = getJSONObject(days, index);
            SeasonalDay seasonalDay = new SeasonalDay();
            seasonalDay.setSeasonalDate(getString(dayObject, DATE));
            // Read as a double here, unlike step1's price, which stays a string.
            seasonalDay.setPrice(getDouble(dayObject, PRICE));
            seasonalDay.setStatus(getInt(dayObject, STATUS));
            seasonalDays.add(seasonalDay);
        }
        step2.setSeasonalDays(seasonalDays);
        return step2;
    }

    private RentYourSpaceImpl.Step3 parseStep3(String propertyId, JSONObject object) throws JSONException {
        RentYourSpaceImpl.Step3 step3 = fill(new RentYourSpaceImpl.Step3(), propertyId, object);
        step3.setPropertyTitle(getString(object, PROPERTY_TITLE));
        step3.setPropertyDescription(getString(object, PROPERTY_DESCRIPTION));
        step3.setOtherThingNote(getString(object, OTHER_THINGS_TO_NOTE));
        step3.setHouseRules(getString(object, HOUSE_RULES));
        step3.setGuestAccess(getString(object, GUEST_ACCESS));
        step3.setInteractionWithGuest(getString(object, INTERACT_GUEST));
        step3.setNeighborHood(getString(object, NEIGHBOR_OVERVIEW));
        step3.setSpace(getString(object, SPACE));
        // Request to book and instant pay keep the server's Yes or No text instead of becoming
        // booleans.
        step3.setRequestToBook(getString(object, REQUEST_TO_BOOK));
        step3.setInstantPay(getString(object, INSTANT_PAY));
        step3.setAdminInstantPayStaus(getString(object, ADMIN_INSTANT_PAY_STAUS));
        return step3;
    }

    private RentYourSpaceImpl.Step4 parseStep4(String propertyId, JSONObject object) throws JSONException {
        RentYourSpaceImpl.Step4 step4 = fill(new RentYourSpaceImpl.Step4(), propertyId, object);
        List<PropertyImage> images = new ArrayList<>();
        // Each element becomes a PropertyImage with its int image_id and its path, in array order;
        // an empty array gives an empty list.
        JSONArray imageArray = getJSONArray(object, PRODUCT_IMAGE);
        for (int index = 0; index < imageArray.length(); index++) {
            JSONObject imageObject = getJSONObject(imageArray, index);
            PropertyImage image = new PropertyImage();
            image.setPropertyImageId(getInt(imageObject, IMAGE_ID));
            image.setImagePath(getString(imageObject, PRODUCT_IMAGE));
            images.add(image);
        }
        step4.setImages(images);
        return step4;
    }

    private RentYourSpaceImpl.Step5 parseStep5(String propertyId, JSONObject object) throws JSONException {
        RentYourSpaceImpl.Step5 step5 = fill(new RentYourSpaceImpl.Step5(), propertyId, object);
        // The comma-separated id list, such as 3,7,9, is stored whole and not split into ids here.
        step5.setListName(getString(object, LIST_NAME));
        return step5;
    }

    private RentYourSpaceImpl.Step6 parseStep6(String propertyId, JSONObject object) throws JSONException {
        RentYourSpaceImpl.Step6 step6 = fill(new RentYourSpaceImpl.Step6(), propertyId, object);
        step6.setHomeType(getString(object, PROPERTY_TYPE));
        step6.setRoomType(getString(object, ROOM_TYPE));
        // The attribute map stays a raw JSONObject keyed by attribute id, for the step class to
        // read.
        step6.setAttribute(getJSONObject(object, ATTRIBUTE));
        return step6;
    }

    private RentYourSpaceImpl.Step7 parseStep7(String propertyId, JSONObject object) throws JSONException {
        RentYourSpaceImpl.Step7 step7 = fill(new RentYourSpaceImpl.Step7(), propertyId, object);
        step7.setAddress(getString(object, ADDRESS_LOCATION));
        step7.setStreet(getString(object, STREET));
        step7.setCity(getString(object, CITY));
        step7.setState(getString(object, STATE));
        step7.setCountry(getString(object, COUNTRY));
        step7.setZip(getString(object, POST_CODE));
        // Latitude and longitude are kept as the strings sent, not parsed into numbers.
        step7.setLat(getString(object, LAT));
        step7.setLng(getString(object, LNG));
        return step7;
    }

    private RentYourSpaceImpl.Step8 parseStep8(String propertyId, JSONObject object) throws JSONException {
        RentYourSpaceImpl.Step8 step8 = fill(new RentYourSpaceImpl.Step8(), propertyId, object);
        // The cancellation fields and the meta fields are all kept as strings.
        step8.setCancellationPolicy(getString(object, CANCELLATION_POLICY));
        step8.setCancelPercentage(getString(object, CANCEL_PERCENTAGE));
        step8.setCancelDescription(getString(object, CANCEL_DESCRIPTION));
        step8.setSecurityDeposit(getString(object, SECURITY_DEPOSIT));
        step8.setMetaTitle(getString(object, META_TITLE));
        step8.setMetaDescription(getString(object, META_DESCRIPTION));
        step8.setMetaKeyword(getString(object, META_KEYWORD));
        return step8;
    }

    /**
     * The items of every option under the key ("property" or "rooms"), in order; empty when the
     * key is absent.
     */
    private ArrayList<OptionItem> getOptionItems(JSONObject jsonResponse, String key) throws JSONException {
        // Returns a new empty list rather than null when the key is absent, so setOptions still
        // receives a list.
        ArrayList<OptionItem> items = new ArrayList<>();
        if (!jsonResponse.has(key)) {
            return items;
        }
        // Only the exact key property selects parsePropertyType; any other key, rooms included,
        // goes to parseRoomType, which receives only the response and not this key.
        ArrayList<Option> options = OPTION_PROPERTY.equals(key)
                ? parsePropertyType(jsonResponse) : parseRoomType(jsonResponse);
        // Flattens the groups: two options with 3 and 2 items give one list of 5, with the first
        // option's items first.
        for (Option option : options) {
            items.addAll(option.getOptionItems());
        }
        return items;
    }

    private List<PropertyAttribute> getListingAttributes(JSONObject jsonResponse) throws JSONException {
        List<PropertyAttribute> attributes = new ArrayList<>();
        // Each element is read through the inherited parsePropertyAttribute, and array order is
        // kept.
        JSONArray attributeArray = getJSONArray(jsonResponse, LISTING_ATTRIBUTES);
        for (int index = 0; index < attributeArray.length(); index++) {
            attributes.add(parsePropertyAttribute(getJSONObject(attributeArray, index)));
        }
        return attributes;
    }
}
