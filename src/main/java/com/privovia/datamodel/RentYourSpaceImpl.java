/*
 * Models listing-creation data as one base class holding a property id and a completed flag, with
 * a nested subclass per step or option list that adds that step's fields. Every subclass inherits
 * both base fields, so any of them can be passed where RentYourSpace is expected. Nearly all
 * members are plain accessors that store values as given, and list setters keep the caller's list
 * rather than copying it. Step6 alone converts data: it holds its attribute as JSON text and
 * rebuilds a JSONObject on each read.
 */
package com.privovia.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every nested step type; propertyId and completed start as null and false until set.
 */
public class RentYourSpaceImpl implements RentYourSpace {

    private String propertyId;
    private boolean completed;

    @Override
    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Adds a list of PropertyAttribute to the base fields; the setter stores the given reference,
     * so later changes to that list show through the getter.
     */
    public static class PropertyListingAttribute extends RentYourSpaceImpl {

        private List<PropertyAttribute> propertyAttributes;

        public List<PropertyAttribute> getPropertyAttributes() {
            return propertyAttributes;
        }

        public void setPropertyAttributes(List<PropertyAttribute> propertyAttributes) {
            this.propertyAttributes = propertyAttributes;
        }
    }

    /**
     * Same shape as RoomType, an ArrayList of OptionItem, but a separate type, so code can tell
     * the two option lists apart by class.
     */
    public static class PropertyType extends RentYourSpaceImpl {

        private ArrayList<OptionItem> options;

        public ArrayList<OptionItem> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<OptionItem> options) {
            this.options = options;
        }
    }

    public static class RoomType extends RentYourSpaceImpl {

        private ArrayList<OptionItem> options;

        public ArrayList<OptionItem> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<OptionItem> options) {
            this.options = options;
        }
    }

    /**
     * Adds no fields; an instance carries only the inherited property id and completed flag.
     */
    public static class Step0 extends RentYourSpaceImpl {
    }

    /**
     * Keeps currency code and price as strings; nothing here parses or validates the price, so any
     * numeric handling happens in callers.
     */
    public static class Step1 extends RentYourSpaceImpl {

        private String currencyCode;
        private String price;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Holds per-date SeasonalDay entries; the list is null until set, and the getter returns the
     * stored list itself.
     */
    public static class Step2 extends RentYourSpaceImpl {

        private List<SeasonalDay> seasonalDays;

        public List<SeasonalDay> getSeasonalDays() {
            return seasonalDays;
        }

        public void setSeasonalDays(List<SeasonalDay> seasonalDays) {
            this.seasonalDays = seasonalDays;
        }
    }

    /**
     * Groups this step's free-text and flag values, all as strings; even instantPay and
     * requestToBook are not booleans, so their meaning depends on the text the caller stores.
     */
    public static class Step3 extends RentYourSpaceImpl {

        private String adminInstantPayStaus;
        private String guestAccess;
        private String houseRules;
        private String instantPay;
        private String interactionWithGuest;
        private String neighborHood;
        private String otherThingNote;
        private String propertyDescription;
        private String propertyTitle;
        private String requestToBook;
        private String space;

        public String getAdminInstantPayStaus() {
            return adminInstantPayStaus;
        }

        public void setAdminInstantPayStaus(String adminInstantPayStaus) {
            this.adminInstantPayStaus = adminInstantPayStaus;
        }

        public String getGuestAccess() {
            return guestAccess;
        }

        public void setGuestAccess(String guestAccess) {
            this.guestAccess = guestAccess;
        }

        public String getHouseRules() {
            return houseRules;
        }

        public void setHouseRules(String houseRules) {
            this.houseRules = houseRules;
        }

        public String getInstantPay() {
            return instantPay;
        }

        public void setInstantPay(String instantPay) {
            this.instantPay = instantPay;
        }

        public String getInteractionWithGuest() {
            return interactionWithGuest;
        }

        public void setInteractionWithGuest(String interactionWithGuest) {
            this.interactionWithGuest = interactionWithGuest;
        }

        public String getNeighborHood() {
            return neighborHood;
        }

        public void setNeighborHood(String neighborHood) {
            this.neighborHood = neighborHood;
        }

        public String getOtherThingNote() {
            return otherThingNote;
        }

        public void setOtherThingNote(String otherThingNote) {
            this.otherThingNote = otherThingNote;
        }

        public String getPropertyDescription() {
            return propertyDescription;
        }

        public void setPropertyDescription(String propertyDescription) {
            this.propertyDescription = propertyDescription;
        }

        public String getPropertyTitle() {
            return propertyTitle;
        }

        public void setPropertyTitle(String propertyTitle) {
            this.propertyTitle = propertyTitle;
        }

        public String getRequestToBook() {
            return requestToBook;
        }

        public void setRequestToBook(String requestToBook) {
            this.requestToBook = requestToBook;
        }

        public String getSpace() {
            return space;
        }

        public void setSpace(String space) {
            this.space = space;
        }
    }

    /**
     * Holds the PropertyImage list; each image is referenced only by path and id, not by image
     * data.
     */
    public static class Step4 extends RentYourSpaceImpl {

        private List<PropertyImage> images;

        public List<PropertyImage> getImages() {
            return images;
        }

        public void setImages(List<PropertyImage> images) {
            this.images = images;
        }
    }

    /**
     * Adds a single list name string to the base fields.
     */
    public static class Step5 extends RentYourSpaceImpl {

        private String listName;

        public String getListName() {
            return listName;
        }

        public void setListName(String listName) {
            this.listName = listName;
        }
    }

    /**
     * Holds home and room type strings plus an attribute object that is kept internally as text.
     */
    public static class Step6 extends RentYourSpaceImpl {

        private String homeType;
        private String roomType;

        public String getHomeType() {
            return homeType;
        }

        public void setHomeType(String homeType) {
            this.homeType = homeType;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        /**
         * Kept as JSON text for the same reason as PropertyAttribute's items: JSONObject is not
         * Serializable.
         */
        private String attribute;

        /**
         * Builds a new JSONObject from the stored text on every call, so edits to the returned
         * object are lost unless it is passed back to setAttribute. An unset value and text that
         * fails to parse both give null, so callers cannot tell the two apart.
         */
        public JSONObject getAttribute() {
            if (attribute == null) {
                return null;
            }
            try {
                return new JSONObject(attribute);
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * Stores a snapshot via toString: after setAttribute on an object {"rooms":2}, changing
         * that object to {"rooms":3} still leaves getAttribute returning rooms 2. Passing null
         * clears the stored text.
         */
        public void setAttribute(JSONObject attribute) {
            this.attribute = attribute == null ? null : attribute.toString();
        }
    }

    /**
     * Address parts and coordinates, all strings; lat and lng are not parsed to numbers here.
     */
    public static class Step7 extends RentYourSpaceImpl {

        private String address;
        private String city;
        private String country;
        private String lat;
        private String lng;
        private String state;
        private String street;
        private String zip;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }
    }

    /**
     * Cancellation, deposit and meta fields, all stored as strings, including cancelPercentage and
     * securityDeposit, with no range checks.
     */
    public static class Step8 extends RentYourSpaceImpl {

        private String cancelDescription;
        private String cancelPercentage;
        private String cancellationPolicy;
        private String metaDescription;
        private String metaKeyword;
        private String metaTitle;
        private String securityDeposit;

        public String getCancelDescription() {
            return cancelDescription;
        }

        public void setCancelDescription(String cancelDescription) {
            this.cancelDescription = cancelDescription;
        }

        public String getCancelPercentage() {
            return cancelPercentage;
        }

        public void setCancelPercentage(String cancelPercentage) {
            this.cancelPercentage = cancelPercentage;
        }

        public String getCancellationPolicy() {
            return cancellationPolicy;
        }

        public void setCancellationPolicy(String cancellationPolicy) {
            this.cancellationPolicy = cancellationPolicy;
        }

        public String getMetaDescription() {
            return metaDescription;
        }

        public void setMetaDescription(String metaDescription) {
            this.metaDescription = metaDescription;
        }

        public String getMetaKeyword() {
            return metaKeyword;
        }

        public void setMetaKeyword(String metaKeyword) {
            this.metaKeyword = metaKeyword;
        }

        public String getMetaTitle() {
            return metaTitle;
        }

        public void setMetaTitle(String metaTitle) {
            this.metaTitle = metaTitle;
        }

        public String getSecurityDeposit() {
            return securityDeposit;
        }

        public void setSecurityDeposit(String securityDeposit) {
            this.securityDeposit = securityDeposit;
        }
    }
}
