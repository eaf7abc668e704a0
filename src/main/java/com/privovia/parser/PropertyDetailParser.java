/*
 * Turns the property detail response into one PropertyDetail and hands it to the caller's
 * IWebServiceCallbacks. The public parseResponse checks the response code first. Only on success
 * does it run the private overload, which copies top-level values through the base-class getters.
 * Each nested array is handed to its own helper, which builds one list: images, amenities,
 * check-in/out pairs, reviews, seasonal days, listing info or coupons. The helpers keep no state
 * and read only the JSONObject they receive. Each returns a new list that the builder stores on
 * the detail.
 */
package com.privovia.parser;

import android.util.Log;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Amenity;
import com.privovia.datamodel.CouponDetail;
import com.privovia.datamodel.ListingInfo;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.datamodel.Review;
import com.privovia.datamodel.SeasonalDay;
import com.privovia.helper.CalendarHelper;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h>PropertyDetailParser</h>
 * <p>
 * Parser to parse the property detail data see {@link com.privovia.datamodel}
 * for more details.
 */
public class PropertyDetailParser extends JSONBaseParser {

    // property response JSON keys
    private static final String ID = "rental_id";
    /**
     * Keys read from the top level of the detail response; the protected ones are also visible to
     * subclasses and to other classes in this package.
     */
    private static final String TITLE = "defaultproducttitle";
    private static final String DESC = "productdesc";
    private static final String PRICE = "productprice";
    private static final String HOST_NAME = "hostname";
    private static final String HOST_IMAGE = "hostimg";
    private static final String ACCOMMODATES = "guest_capacity";
    private static final String IMAGES = "product_image";
    protected static final String BED_ROOMS = "bedrooms";
    private static final String BEDS = "beds";
    private static final String CURRENCY = "user_currency";
    protected static final String BATH_ROOMS = "bathrooms";
    private static final String COUNTRY = "country";
    private static final String STATE = "state";
    private static final String FAV = "is_favourite";
    private static final String OVER_ALL_STAR_RATING = "over_all_rating";
    private static final String CANCEL_PERCENTAGE = "cancel_percentage";
    private static final String CITY = "city";
    private static final String PRODUCT_SPACE = "product_space";
    /**
     * REVIEW, REVIEW_DATE and REVIEW_RATING are read from each element of the property_reviews
     * array, not from the top level.
     */
    private static final String REVIEW = "review";
    private static final String REVIEW_DATE = "review_date";
    private static final String REVIEW_RATING = "star_rating";

    /**
     * Free-text listing sections; guest_status and other_things_to_note are optional and only
     * copied when the response has them.
     */
    private static final String HOUSE_RULES = "house_rules";
    private static final String GUEST_ACCESS = "guest_access";
    private static final String INTERACTION_GUEST = "interact_guest";
    private static final String NEIGHBORHOOD_OVERVIEW = "neighbor_overview";
    private static final String GUEST_STATUS = "guest_status";
    protected static final String OTHER_THINGS_TO_NOTE = "other_things_to_note";

    /**
     * service_type and service_value sit inside the nested services object, checkin and checkout
     * inside each check element, and date, status and price inside each seasonal_calendar_price
     * element.
     */
    private static final String SERVICE_TYPE = "service_type";
    private static final String SERVICE_VALUE = "service_value";
    private static final String SERVICES = "services";
    private static final String CHECK = "check";
    private static final String CHECK_IN = "checkin";
    private static final String CHECK_OUT = "checkout";
    private static final String REVIEWS = "property_reviews";
    private static final String REVIEW_USER_NAME = "user_name";
    private static final String SEASONAL_PRICE = "price";
    private static final String DATE = "date";
    private static final String STATUS = "status";
    private static final String SEASONAL_CALENDAR_PRICE = "seasonal_calendar_price";
    private static final String MINIMUM_STAY = "minimum_stay";

    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String CANCELLATION = "cancellation";
    private static final String HOST_ID = "host_id";
    private static final String HOME_TYPE = "home_type";
    /**
     * Read per review element as the reviewer's image.
     */
    private static final String USER_IMAGE = "user_image";
    private static final String SECURITY_DEPOSIT = "security_deposit";
    private static final String HOST_EMAIL = "host_email";
    protected static final String PROPERTY_CURRENCY_CODE = "property_currency_code";
    protected static final String PROPERTY_CURRENCY_SYMBOL = "property_currency_symbol";
    private static final String REQUEST_TO_BOOK_STATUS = "request_to_book_status";
    private static final String INSTANT_PAYMENT = "instant_payment";
    private static final String INSTANT_PAY_STATUS = "instant_pay_status";
    private static final String ID_VERIFIED = "id_verified";
    /**
     * Same key as CHECK; getCheckInCheckOutList reads the array through this constant.
     */
    private static final String CHECK_IN_OUT_LIST = "check";

    /**
     * label and value are read from each listing_info element; the coupon_* keys below are read
     * from each coupon_details element.
     */
    private static final String LISTING = "listing_info";
    private static final String LISTING_LABEL = "label";
    private static final String LISTING_VALUE = "value";
    private static final String WALLET_BALANCE_AMOUNT = "wallet_balance_amount";
    protected static final String COUPON_DETAILS = "coupon_details";
    private static final String COUPON_NAME = "coupon_name";
    private static final String COUPON_CODE = "coupon_code";
    private static final String COUPON_TYPE = "coupon_type";
    private static final String COUPON_PRICE_VALUE = "coupon_price_value";
    private static final String COUPON_LIMIT = "coupon_limit";
    private static final String COUPON_PURCHASE_COUNT = "coupon_purchase_count";
    private static final String COUPON_DATEFROM = "coupon_datefrom";
    private static final String COUPON_DATETO = "coupon_dateto";
    private static final String COUPON_STATUS = "coupon_status";
    private static final String ADMIN_INSTANT_PAY_STAUS = "admin_instant_pay_staus";
    private static final String HOST_STATUS = "host_status";

    protected static final String NOTES_DESC = "notes_desc";
    protected static final String NOTES_ID = "notes_id";
    protected static final String PROPERTY_ADDRESS = "property_address";
    protected static final String PROPERTY_ID = "property_id";
    protected static final String PROPERTY_IMAGE = "property_image";
    protected static final String PROPERTY_IMAGES = "property_images";
    protected static final String PROPERTY_PRICE = "property_price";
    protected static final String PROPERTY_ROOM_TYPE = "room_type";
    protected static final String PROPERTY_TITLE = "property_title";
    protected static final String PROPERTY_USER_IMAGE = "user_image";

    // listing information Json Keys
    private static final String AMENITIES_LIST = "list_details";
    /**
     * Read from each list_details element; an element whose list_name is null or absent is
     * dropped.
     */
    private static final String AMENITY_NAME = "list_name";
    private static final String AMENITY_IMAGE = "list_image";



    /**
     * Converts the raw text and compares its response code with WebConstants.SUCCESS. On a match a
     * fully built PropertyDetail goes to onSuccess; any other code sends the response message to
     * onFailed. A JSONException thrown while building the detail leaves this method, so neither
     * callback runs in that case.
     */
    @Override
    public void parseResponse(String response, IWebServiceCallbacks callBacks) throws JSONException {
        JSONObject jsonResponse = convertToJSONObject(response);
        if (WebConstants.SUCCESS == getResponseCode(jsonResponse)) {
            callBacks.onSuccess(parseResponse(jsonResponse));
        } else {
            callBacks.onFailed(getResponseMessage(jsonResponse));
        }
    }


    /**
     * Builds the PropertyDetail field by field from the top-level object, then fills the
     * list-valued fields through the helpers below. Keys guarded by jsonResponse.has are optional.
     * Every other key is read unconditionally, so a missing one behaves as the base-class getter
     * decides, or throws JSONException where org.json getters are used.
     */
    private PropertyDetail parseResponse(JSONObject jsonResponse) throws JSONException {

        PropertyDetail propertyDetail = new PropertyDetail();

        // Images are read first; getPropertyImages uses org.json getJSONArray, so a response
        // without product_image throws before any other field is set.
        propertyDetail.setImages(getPropertyImages(jsonResponse));
        propertyDetail.setId(getString(jsonResponse, ID));
        propertyDetail.setName(getString(jsonResponse, TITLE));
        propertyDetail.setDesc(getString(jsonResponse, DESC));
        // Price is the only top-level value read as a double; counts such as guests, bedrooms and
        // beds stay strings.
        propertyDetail.setPrice(getDouble(jsonResponse, PRICE));
        propertyDetail.setHostImage(getString(jsonResponse, HOST_IMAGE));
        propertyDetail.setHostName(getString(jsonResponse, HOST_NAME));

        propertyDetail.setAccommodates(getString(jsonResponse, ACCOMMODATES));
        propertyDetail.setBedrooms(getString(jsonResponse, BED_ROOMS));
        propertyDetail.setBeds(getString(jsonResponse, BEDS));
        propertyDetail.setBathrooms(getString(jsonResponse, BATH_ROOMS));
        propertyDetail.setCountry(getString(jsonResponse, COUNTRY));
        propertyDetail.setState(getString(jsonResponse, STATE));
        propertyDetail.setOverAllStarRating(getString(jsonResponse, OVER_ALL_STAR_RATING));
        propertyDetail.setCancelPercentage(getString(jsonResponse, CANCEL_PERCENTAGE));
        propertyDetail.setCity(getString(jsonResponse, CITY));
        // When the key is absent the setter is skipped, leaving whatever default PropertyDetail
        // holds.
        if (jsonResponse.has(PRODUCT_SPACE)) {
            propertyDetail.setProductSpace(getString(jsonResponse, PRODUCT_SPACE));
        }

        // The favourite flag is stored as the int returned by getInt.
        propertyDetail.setFav(getInt(jsonResponse, FAV));

        propertyDetail.setHouseRules(getString(jsonResponse, HOUSE_RULES));

        propertyDetail.setGuestAccess(getString(jsonResponse, GUEST_ACCESS));
        propertyDetail.setInteractionWithGuest(getString(jsonResponse, INTERACTION_GUEST));
        propertyDetail.setNeighborhood(getString(jsonResponse, NEIGHBORHOOD_OVERVIEW));
        propertyDetail.setHostStatus(getString(jsonResponse, HOST_STATUS));
        propertyDetail.setAdminInstantPayStaus(getString(jsonResponse, ADMIN_INSTANT_PAY_STAUS));

        if (jsonResponse.has(GUEST_STATUS)) {
            propertyDetail.setGuestStatus(getString(jsonResponse, GUEST_STATUS));
        }
        if (jsonResponse.has(OTHER_THINGS_TO_NOTE)) {
            propertyDetail.setOtherThingsToNote(getString(jsonResponse, OTHER_THINGS_TO_NOTE));
        }

        propertyDetail.setLatitude(getString(jsonResponse, LATITUDE));
        propertyDetail.setLongitude(getString(jsonResponse, LONGITUDE));
        propertyDetail.setMinimumStay(getString(jsonResponse, MINIMUM_STAY));
        propertyDetail.setCancellation(getString(jsonResponse, CANCELLATION));
        propertyDetail.setHostId(getString(jsonResponse, HOST_ID));
        propertyDetail.setHostEmail(getString(jsonResponse, HOST_EMAIL));

        propertyDetail.setCurrency(getString(jsonResponse, CURRENCY));


        propertyDetail.setHomeType(getString(jsonResponse, HOME_TYPE));

        propertyDetail.setPropertyCurrencyCode(getString(jsonResponse, PROPERTY_CURRENCY_CODE));
        propertyDetail.setPropertyCurrencySymbol(getString(jsonResponse, PROPERTY_CURRENCY_SYMBOL));

        propertyDetail.setSecurityDeposit(getString(jsonResponse, SECURITY_DEPOSIT));

        // org.json getJSONObject throws JSONException if services is missing or not an object; it
        // is looked up twice, once for each field.
        propertyDetail.setServiceType(getString(jsonResponse.getJSONObject(SERVICES), SERVICE_TYPE));
        propertyDetail.setServiceValue(getString(jsonResponse.getJSONObject(SERVICES), SERVICE_VALUE));
        // Each nested list comes from its own helper, which reads only the array it is given and
        // returns a new list.
        propertyDetail.setAmenities(getAmenitiesList(jsonResponse));
        propertyDetail.setCheckInCheckOuts(getCheckInCheckOutList(jsonResponse));
        propertyDetail.setReviewList(getPropertyReview(jsonResponse));
        propertyDetail.setSeasonalDays(getSeasonalDays(jsonResponse));
        // Booking and instant-pay flags go through getBoolean, while id_verified and the wallet
        // balance stay strings.
        propertyDetail.setRequest_to_book_status(getBoolean(jsonResponse, REQUEST_TO_BOOK_STATUS));
        propertyDetail.setInstant_pay_status(getBoolean(jsonResponse, INSTANT_PAY_STATUS));
        propertyDetail.setInstant_payment(getBoolean(jsonResponse, INSTANT_PAYMENT));
        propertyDetail.setId_verified(getString(jsonResponse, ID_VERIFIED));
        propertyDetail.setListingInfos(getPropertyListing(jsonResponse));
        propertyDetail.setWallet_balance_amount(getString(jsonResponse, WALLET_BALANCE_AMOUNT));

        propertyDetail.setCouponDetails(getCouponDetail(jsonResponse));

        return propertyDetail;
    }

    /**
     * Maps every coupon_details element to a CouponDetail, copying all nine coupon fields as
     * strings with no filtering. An array of three coupons yields three entries in the same order,
     * and an empty array yields an empty list.
     */
    private List<CouponDetail> getCouponDetail(JSONObject jsonResponse) throws JSONException {
        List<CouponDetail> couponDetailList = new ArrayList<>();
        JSONArray jsonArrayReviews = getJSONArray(jsonResponse, COUPON_DETAILS);

        for (int index = 0; index < jsonArrayReviews.length(); index++) {
            JSONObject dataJsonObject = jsonArrayReviews.getJSONObject(index);
            CouponDetail couponDetail = new CouponDetail();
            couponDetail.setCouponName(getString(dataJsonObject, COUPON_NAME));
            couponDetail.setCouponCode(getString(dataJsonObject, COUPON_CODE));
            couponDetail.setCouponType(getString(dataJsonObject, COUPON_TYPE));
            couponDetail.setCouponPriceValue(getString(dataJsonObject, COUPON_PRICE_VALUE));
            couponDetail.setCouponLimit(getString(dataJsonObject, COUPON_LIMIT));
            couponDetail.setCouponPurchaseCount(getString(dataJsonObject, COUPON_PURCHASE_COUNT));
            couponDetail.setCouponDatefrom(getString(dataJsonObject, COUPON_DATEFROM));
            couponDetail.setCouponDateto(getString(dataJsonObject, COUPON_DATETO));
            couponDetail.setCouponStatus(getString(dataJsonObject, COUPON_STATUS));
            couponDetailList.add(couponDetail);
        }
        return couponDetailList;
    }

    /**
     * Keeps only listing_info entries whose value is neither empty nor the string "0". For
     * example, elements with values "2", "0" and "" produce one ListingInfo holding "2". The label
     * is set only when it is non-empty, so a kept entry may carry just a value.
     */
    private List<ListingInfo> getPropertyListing(JSONObject jsonResponse) throws JSONException {
        List<ListingInfo> reviewList = new ArrayList<>();
        JSONArray jsonArrayReviews = getJSONArray(jsonResponse, LISTING);

        for (int index = 0; index < jsonArrayReviews.length(); index++) {
            JSONObject dataJsonObject = jsonArrayReviews.getJSONObject(index);
            ListingInfo description = new ListingInfo();
            // getString is called again for each test; the value must pass both checks before
            // anything is set or added.
            if (!getString(dataJsonObject, LISTING_VALUE).isEmpty() && !getString(dataJsonObject, LISTING_VALUE).equals("0")) {
                description.setLabelValue(getString(dataJsonObject, LISTING_VALUE));
                if (!getString(dataJsonObject, LISTING_LABEL).isEmpty()) {
                    description.setLabelName(getString(dataJsonObject, LISTING_LABEL));
                }
                reviewList.add(description);
            }

        }
        Log.d("reviewList", reviewList.size() + "");
        return reviewList;
    }


    /**
     * Collects image strings from the product_image array, where each element is an object whose
     * own product_image field holds the image, so one key serves both levels. Uses the org.json
     * getters directly: a missing array, a non-object element or an element without that field
     * throws JSONException instead of being skipped.
     */
    private ArrayList<String> getPropertyImages(JSONObject jsonResponse)
            throws JSONException {
        JSONArray jsonArray = jsonResponse.getJSONArray(IMAGES);
        ArrayList<String> images = new ArrayList<String>();
        JSONObject imgObj;
        for (int index = 0; index < jsonArray.length(); index++) {
            imgObj = jsonArray.getJSONObject(index);

            String image = imgObj.getString(IMAGES);

            images.add(image);

        }

        return images;
    }


    /**
     * Builds one Amenity for each list_details element that has a list_name. org.json isNull is
     * true for a JSON null and for a missing key, so such elements are skipped and the list can be
     * shorter than the array. The image is copied without a check.
     */
    private ArrayList<Amenity> getAmenitiesList(JSONObject jsonResponse) throws JSONException {
        ArrayList<Amenity> amenityList = new ArrayList<>();
        Amenity amenity;
        JSONObject dataJsonObject;
        JSONArray jsonArrayAmenities = getJSONArray(jsonResponse, AMENITIES_LIST);

        for (int amenietiesDescLoop = 0; amenietiesDescLoop < jsonArrayAmenities
                .length(); amenietiesDescLoop++) {
            dataJsonObject = jsonArrayAmenities.getJSONObject(amenietiesDescLoop);
            amenity = new Amenity();
            if (!dataJsonObject.isNull(AMENITY_NAME)) {
                amenity.setName(getString(dataJsonObject, AMENITY_NAME));
                amenity.setImage(getString(dataJsonObject, AMENITY_IMAGE));
                amenityList.add(amenity);
            }
        }
        System.out.println("amenities:" + amenityList.size());
        return amenityList;

    }

    /**
     * Reads the check array and turns each element into a CheckInCheckOut. Its check-in and
     * check-out strings pass through CalendarHelper.formatDateFromWebService before being stored,
     * so they hold that helper's output rather than the raw response text.
     */
    private ArrayList<PropertyDetail.CheckInCheckOut> getCheckInCheckOutList(JSONObject jsonResponse) throws JSONException {
        ArrayList<PropertyDetail.CheckInCheckOut> checkInCheckOuts = new ArrayList<>();
        PropertyDetail.CheckInCheckOut checkInCheckOut;
        JSONObject dataJsonObject;
        JSONArray jsonArrayCheckIn = getJSONArray(jsonResponse, CHECK_IN_OUT_LIST);

        for (int checkDescLoop = 0; checkDescLoop < jsonArrayCheckIn.length(); checkDescLoop++) {
            dataJsonObject = jsonArrayCheckIn.getJSONObject(checkDescLoop);
            checkInCheckOut = new PropertyDetail.CheckInCheckOut();
            checkInCheckOut.setCheckIn(CalendarHelper.formatDateFromWebService(getString(dataJsonObject, CHECK_IN)));
            checkInCheckOut.setCheckOut(CalendarHelper.formatDateFromWebService(getString(dataJsonObject, CHECK_OUT)));

            checkInCheckOuts.add(checkInCheckOut);

        }
        return checkInCheckOuts;
    }


    /**
     * Maps each property_reviews element to a Review, in array order. Message, reviewer name,
     * reviewer image, date and rating are all kept as strings, and the date is stored as received,
     * unlike the check-in/out dates.
     */
    private List<Review> getPropertyReview(JSONObject jsonResponse) throws JSONException {
        List<Review> reviewList = new ArrayList<>();
        JSONArray jsonArrayReviews = getJSONArray(jsonResponse, REVIEWS);

        for (int reviewsLoop = 0; reviewsLoop < jsonArrayReviews.length(); reviewsLoop++) {
            JSONObject dataJsonObject = jsonArrayReviews.getJSONObject(reviewsLoop);
            Review review = new Review();

            review.setReviewMessage(getString(dataJsonObject, REVIEW));
            review.setUserName(getString(dataJsonObject, REVIEW_USER_NAME));

            review.setUserImage(getString(dataJsonObject, USER_IMAGE));


            review.setReviewDate(getString(dataJsonObject, REVIEW_DATE));
            review.setRating(getString(dataJsonObject, REVIEW_RATING));

            reviewList.add(review);
        }
        return reviewList;
    }


    /**
     * Builds one SeasonalDay per seasonal_calendar_price element from its date, an int status and
     * a double price.
     */
    private List<SeasonalDay> getSeasonalDays(JSONObject jsonResponse) throws JSONException {
        List<SeasonalDay> reviewList = new ArrayList<>();
        JSONArray jsonArrayReviews = getJSONArray(jsonResponse, SEASONAL_CALENDAR_PRICE);

        for (int reviewsLoop = 0; reviewsLoop < jsonArrayReviews.length(); reviewsLoop++) {
            JSONObject dataJsonObject = jsonArrayReviews.getJSONObject(reviewsLoop);
            SeasonalDay seasonalDay = new SeasonalDay();
            seasonalDay.setSeasonalDate(getString(dataJsonObject, DATE));
            seasonalDay.setStatus(getInt(dataJsonObject, STATUS));
            // The price uses org.json getDouble directly. It accepts a number or a numeric string
            // but throws JSONException when the key is missing or not numeric, which aborts the
            // whole detail parse.
            seasonalDay.setPrice(dataJsonObject.getDouble(SEASONAL_PRICE));
            reviewList.add(seasonalDay);
        }
        return reviewList;
    }


}
