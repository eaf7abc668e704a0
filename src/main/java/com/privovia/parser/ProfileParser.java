/*
 * Parses a profile response into one Profile that holds the user's details, trust verification
 * flags, reviews, disputes and cancellations in both directions, host cancellations and the user's
 * listings. parseResponse checks the response code and fetches every top-level array first. It
 * then fills the Profile through one private builder per section and hands it to onSuccess; any
 * other code sends the response message to onFailed. Each builder maps the JSON keys held in the
 * constants onto setters, and a JSONException from any lookup leaves parseResponse before a
 * callback runs.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Cancel;
import com.privovia.datamodel.Dispute;
import com.privovia.datamodel.HostCancel;
import com.privovia.datamodel.Profile;
import com.privovia.datamodel.ProfileTrust;
import com.privovia.datamodel.Property;
import com.privovia.datamodel.User;
import com.privovia.datamodel.UserReviews;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileParser extends JSONBaseParser {

    /**
     * profileinfo and trust_verify are arrays of which only the first element is read.
     */
    private static final String PROFILE_INFO = "profileinfo";

    private static final String TRUST_VERIFY = "trust_verify";

    private static final String ID = "id";

    private static final String EMAIL = "email";

    private static final String FIRST_NAME = "firstname";

    private static final String LAST_NAME = "lastname";

    private static final String GENDER = "gender";

    private static final String USER_IMAGE = "user_image";

    private static final String PHONE_NUMBER = "phone_no";

    private static final String DESCRIPTION = "description";

    private static final String SCHOOL = "school";

    private static final String LANGUAGE = "language";

    /**
     * The country key is read as an int and stored as the country id on ProfileTrust.
     */
    private static final String COUNTRY_ID = "country";

    private static final String EMAIL_VERIFIED = "email_id_verified";

    private static final String PHONE_VERIFIED = "phone_verified";

    private static final String MESSAGE = "message";

    /**
     * Both review arrays share one object layout and are parsed by getReview.
     */
    private static final String REVIEWS_ABOUT_YOU = "reviews_about_you";

    private static final String REVIEWS_BY_YOU = "reviews_by_you";

    /**
     * Both dispute arrays are parsed by getDisputes, and both cancellation arrays below are parsed
     * by getCancel.
     */
    private static final String DISPUTE_BY_YOU = "dispute_by_you";

    private static final String DISPUTE_ABOUT_YOU = "dispute_about_you";

    private static final String CANCELLATION_ABOUT_YOU = "cancellation_about_you";

    private static final String CANCELLATION_BY_YOU = "cancellation_by_you";

    private static final String HOST_CANCELLATION = "host_cancellation";

    /**
     * These four counts are read from the user object, not derived from the lengths of the
     * matching arrays.
     */
    private static final String DISPUTE_ABOUTYOU_COUNT = "dispute_aboutYou_count";

    private static final String DISPUTE_BYYOU_COUNT = "dispute_byYou_count";

    private static final String CANCELLATION_ABOUTYOU_COUNT = "cancellation_aboutYou_count";

    private static final String CANCELLATION_BYYOU_COUNT = "cancellation_byYou_count";

    private static final String WORK = "work";

    private static final String REVIEWER_RATING = "reviewer_rating";

    private static final String REVIEWER_NAME = "reviewer_name";

    private static final String REVIEWER_COMMENTS = "reviewer_comments";

    private static final String REVIEWER_PROPERTY_NAME = "review_property_name";

    private static final String REVIEWER_PROPERTY_ID = "review_property_id";

    private static final String REVIEW_BOOKING_NO = "review_booking_no";

    /**
     * Used exactly as the response spells it, because JSON keys are matched character for
     * character.
     */
    private static final String REVIEWER_IMAGE = "reviwer_image";

    private static final String REVIEWER_DATE = "review_date";

    private static final String REVIEWER_ID = "reviewer_id";

    private static final String DISPUTE_ID = "dispute_id";

    private static final String CANCEL_ID = "cancel_id";

    private static final String PROPERTY_NAME = "property_name";

    /**
     * Read as the email field of both cancellations and disputes.
     */
    private static final String REVIEW_EMAIL = "review_email";

    private static final String STATUS = "status";

    private static final String HOST_NAME = "host_name";

    /**
     * Serves as the date field of both cancellations and disputes.
     */
    private static final String CREATED_AT = "created_date";

    /**
     * Shared by cancellation, host cancellation and dispute objects.
     */
    private static final String BOOKING_NO = "booking_no";

    //host cancellation
    private static final String PRODUCT_TITLE = "product_title";

    /**
     * The host cancellation amounts are kept as strings; no arithmetic is done on them here.
     */
    private static final String PAID_AMOUNT = "paid_amount";

    private static final String CANCELLATION_AMOUNT = "cancellation_amount";

    private static final String BALANCE_AMOUNT = "balance_amount";

    private static final String PAID_STATUS = "paid_status";

    private static final String BOOKEDDATE = "bookedDate";

    private static final String CHECKIN = "checkin";

    private static final String CHECKOUT = "checkout";

    private static final String CURRENCYCODE = "currencycode";
    //end of host cancellation

    //my listings
    private static final String PROPERTY_LISTING = "property_listing";

    /**
     * Read as an int in getListingProperty, so the response must carry a number here.
     */
    private static final String PROPERTY_ID = "property_id";

    private static final String PROPERTY_IMAGE = "property_image";

    private static final String PROPERTY_TITLE = "property_title";

    private static final String PROPERTY_ADDRESS = "property_address";
    //end of my listings

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {

        JSONObject rootObject = convertToJSONObject(response);

        int responseCode = getResponseCode(rootObject);

        if (responseCode == WebConstants.SUCCESS) {

            JSONObject userObject=null;

            JSONArray profileInfoArray = getJSONArray(rootObject, PROFILE_INFO);

            // An empty profileinfo array leaves userObject null, so the profile is built without a
            // User instead of failing.
            if(profileInfoArray.length()>0){
                userObject = profileInfoArray.getJSONObject(0);
            }

            JSONObject trustVerifyObject=null;

            JSONArray trustVerifyArray = getJSONArray(rootObject,TRUST_VERIFY);

            // Likewise, an empty trust_verify array leaves the trust section unset.
            if(trustVerifyArray.length()>0){
                trustVerifyObject= trustVerifyArray.getJSONObject(0);
            }

            JSONArray reviewsAboutYouArray=getJSONArray(rootObject,REVIEWS_ABOUT_YOU);

            JSONArray reviewsByYouArray=getJSONArray(rootObject,REVIEWS_BY_YOU);

            JSONArray dispute_about_youArray=getJSONArray(rootObject,DISPUTE_ABOUT_YOU);

            JSONArray dispute_by_youArray=getJSONArray(rootObject,DISPUTE_BY_YOU);

            JSONArray cancel_about_youArray=getJSONArray(rootObject,CANCELLATION_ABOUT_YOU);

            JSONArray cancel_by_youArray=getJSONArray(rootObject,CANCELLATION_BY_YOU);

            JSONArray host_cancellationArray=getJSONArray(rootObject,HOST_CANCELLATION);

            JSONArray myListingArray = getJSONArray(rootObject,PROPERTY_LISTING);


            Profile profile = new Profile();

            // User and trust are set only when their first element exists, while every list
            // section below is always set, possibly to an empty list.
            if(userObject!=null){
                User user = getUser(userObject);
                profile.setUser(user);
            }

            if(trustVerifyObject!=null){
                ProfileTrust profileTrust = getProfileTrust(trustVerifyObject);
                profile.setTrust(profileTrust);
            }

            // The about-you and by-you arrays go through the same builder because their objects
            // share one key layout.
            List<UserReviews> review_abt = getReview(reviewsAboutYouArray);
            profile.setReviewsAboutYou(review_abt);

            List<UserReviews> review_bybt = getReview(reviewsByYouArray);
            profile.setReviewsByYou(review_bybt);

            List<Dispute> diputes_abt = getDisputes(dispute_about_youArray);
            profile.setDisputesAboutYou(diputes_abt);

            List<Dispute> diputes_bybt = getDisputes(dispute_by_youArray);
            profile.setDisputesByYou(diputes_bybt);

            List<Cancel> cancels_abt = getCancel(cancel_about_youArray);
            profile.setCancelAboutYou(cancels_abt);

            List<Cancel> cancels_bybt = getCancel(cancel_by_youArray);
            profile.setCancelByYou(cancels_bybt);

            // Host cancellations use their own model, since they carry amounts and stay dates
            // rather than a message.
            List<HostCancel> host_cancels = getHostCancel(host_cancellationArray);
            profile.setHostCancels(host_cancels);

            List<Property> property = getListingProperty(myListingArray);
            profile.setProperties(property);

            // Called only after every section has parsed, so a JSONException in any builder means
            // neither callback runs.
            callbacks.onSuccess(profile);

        } else {
            callbacks.onFailed(getResponseMessage(rootObject));
        }
    }

    /**
     * Builds the user's listings. property_id is read as an int and converted, so 42 becomes "42",
     * whereas ListingParser reads the same key as a string. The address is stored as the property
     * location.
     */
    private List<Property> getListingProperty(JSONArray array) throws JSONException{
        List<Property> prop=new ArrayList<Property>();
        for(int i=0;i<array.length();i++) {
            JSONObject listingobj = array.getJSONObject(i);
            Property property = new Property();
            property.setId(String.valueOf(getInt(listingobj, PROPERTY_ID)));
            property.setImage(getString(listingobj,PROPERTY_IMAGE));
            property.setTitle(getString(listingobj,PROPERTY_TITLE));
            property.setPropertyLocation(getString(listingobj,PROPERTY_ADDRESS));
            prop.add(property);
        }

        return prop;
    }

    /**
     * Maps the first profileinfo object onto a User. The four count fields are read as ints and
     * every other field as a string.
     */
    private User getUser(JSONObject object) throws JSONException {
        User user = new User();
        user.setUserId(getString(object, ID));
        user.setEmail(getString(object, EMAIL));
        user.setFirstName(getString(object, FIRST_NAME));
        user.setLastName(getString(object, LAST_NAME));
        user.setGender(getString(object, GENDER));
        user.setUserImage(getString(object, USER_IMAGE));
        user.setPhoneNumber(getString(object, PHONE_NUMBER));
        user.setDescription(getString(object,DESCRIPTION));
        user.setCancellationAboutYouCount(getInt(object,CANCELLATION_ABOUTYOU_COUNT));
        user.setCancellationByYouCount(getInt(object,CANCELLATION_BYYOU_COUNT));
        user.setDisputeByYouCount(getInt(object,DISPUTE_BYYOU_COUNT));
        user.setDisputeAboutYouCount(getInt(object,DISPUTE_ABOUTYOU_COUNT));
        user.setWork(getString(object,WORK));
        user.setSchool(getString(object,SCHOOL));
        user.setLanguage(getString(object,LANGUAGE));
        return user;
    }

    /**
     * The country id comes through getInt, while both verified flags use org.json getBoolean
     * directly. That call throws JSONException on a missing key and accepts a JSON boolean or the
     * strings true or false.
     */
    private ProfileTrust getProfileTrust(JSONObject object) throws JSONException {
        ProfileTrust profileTrust = new ProfileTrust();
        profileTrust.setCountryId(getInt(object, COUNTRY_ID));
        profileTrust.setEmailIdVerified(object.getBoolean(EMAIL_VERIFIED));
        profileTrust.setPhoneVerified(object.getBoolean(PHONE_VERIFIED));
        return profileTrust;
    }
    /**
     * Builds review entries in array order. Every field is stored as a string, the rating
     * included.
     */
    private List<UserReviews> getReview(JSONArray array) throws JSONException{
        List<UserReviews> rev=new ArrayList<UserReviews>();
        for(int i=0;i<array.length();i++){
            JSONObject revobj=array.getJSONObject(i);
            UserReviews userReviews= new UserReviews();
            userReviews.setReviewerId(getString(revobj, REVIEWER_ID));
            userReviews.setReviewPropertyId(getString(revobj, REVIEWER_PROPERTY_ID));
            userReviews.setReviewPropertyName(getString(revobj, REVIEWER_PROPERTY_NAME));
            userReviews.setReviewerName(getString(revobj, REVIEWER_NAME));
            userReviews.setReviewerComments(getString(revobj, REVIEWER_COMMENTS));
            userReviews.setReviewerRating(getString(revobj,REVIEWER_RATING));
            userReviews.setReviewBookinNo(getString(revobj,REVIEW_BOOKING_NO));
            userReviews.setReviewerImage(getString(revobj,REVIEWER_IMAGE));

            // The review date is optional: if its lookup throws JSONException, the event is logged
            // and the review is still added without a date. The other lookups in this loop are not
            // caught and leave the method.
            try {
                userReviews.setReviewDate(getString(revobj, REVIEWER_DATE));
            }catch(JSONException e){
                AppLog.debug("No created date in review object");
            }
            rev.add(userReviews);
        }

        return rev;
    }
    /**
     * Serves both cancellation arrays. The rental name comes from property_name and the email from
     * review_email.
     */
    private List<Cancel> getCancel(JSONArray array) throws JSONException{
        List<Cancel> can=new ArrayList<Cancel>();
        for(int i=0; i<array.length();i++){
            JSONObject canObj=array.getJSONObject(i);
            Cancel cancel=new Cancel();
            cancel.setCancelId(getString(canObj, CANCEL_ID));
            cancel.setBookingNumber(getString(canObj, BOOKING_NO));
            cancel.setCancelDate(getString(canObj, CREATED_AT));
            cancel.setMessage(getString(canObj, MESSAGE));
            cancel.setEmail(getString(canObj,REVIEW_EMAIL));
            cancel.setRentalName(getString(canObj,PROPERTY_NAME));
            cancel.setStatus(getString(canObj, STATUS));
            cancel.setHostName(getString(canObj, HOST_NAME));
            cancel.setUserImage(getString(canObj, USER_IMAGE));
            can.add(cancel);
        }

        return can;
    }

    /**
     * All values are kept as strings, amounts and dates included, and user_image reuses the
     * USER_IMAGE key.
     */
    private List<HostCancel> getHostCancel(JSONArray array) throws JSONException {
        List<HostCancel> host=new ArrayList<HostCancel>();
        for(int i=0;i<array.length();i++){
            JSONObject hostObj=array.getJSONObject(i);
            HostCancel hostCancel=new HostCancel();
            hostCancel.setProduct_title(getString(hostObj,PRODUCT_TITLE));
            hostCancel.setBooking_no(getString(hostObj,BOOKING_NO));
            hostCancel.setPaid_amount(getString(hostObj,PAID_AMOUNT));
            hostCancel.setCancellation_amount(getString(hostObj,CANCELLATION_AMOUNT));
            hostCancel.setBalance_amount(getString(hostObj,BALANCE_AMOUNT));
            hostCancel.setPaid_status(getString(hostObj,PAID_STATUS));
            hostCancel.setBookedDate(getString(hostObj,BOOKEDDATE));
            hostCancel.setCheckin(getString(hostObj,CHECKIN));
            hostCancel.setCheckout(getString(hostObj,CHECKOUT));
            hostCancel.setCurrencycode(getString(hostObj,CURRENCYCODE));
            hostCancel.setUser_image(getString(hostObj,USER_IMAGE));
            host.add(hostCancel);
        }
        return host;
    }
    /**
     * Disputes take their rental name from the literal key rental_name, whereas cancellations read
     * property_name for the same kind of field.
     */
    private List<Dispute> getDisputes(JSONArray array) throws JSONException{
        List<Dispute> dispute=new ArrayList<Dispute>();
        for(int i=0;i<array.length();i++){
            JSONObject disObj=array.getJSONObject(i);
            Dispute dispute1=new Dispute();
            dispute1.setDisputeId(getString(disObj, DISPUTE_ID));
            dispute1.setRentalName(getString(disObj, "rental_name"));
            dispute1.setHostName(getString(disObj, HOST_NAME));
            dispute1.setMessage(getString(disObj, MESSAGE));
            dispute1.setBookingNumber(getString(disObj, BOOKING_NO));
            dispute1.setDisputeDate(getString(disObj, CREATED_AT));
            dispute1.setUserImage(getString(disObj, USER_IMAGE));
            dispute1.setEmail(getString(disObj,REVIEW_EMAIL));
            dispute1.setStatus(getString(disObj,STATUS));
            dispute.add(dispute1);
        }
        return dispute;
    }
}
