/*
 * Holds the full detail of one property: location and address, host data, description texts, rooms
 * and guest capacity, price and fees, booking options, and lists of amenities, images, listing
 * info, coupons, reviews, seasonal days and check-in/check-out ranges. Each field is stored and
 * returned as given; no value is derived from another, so price is never recomputed from
 * seasonalDays, couponDetails or serviceValue. Serialization walks every list element too, so
 * writing an instance throws NotSerializableException if any element's class is not serializable.
 * No serialVersionUID is declared, so the computed one changes whenever fields change.
 */
package com.privovia.datamodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PropertyDetail implements Serializable {

    private String accommodates;
    private String address;
    /**
     * Status as a string, separate from the booleans instant_pay_status and instant_payment; the
     * class keeps the three apart and never reconciles them.
     */
    private String adminInstantPayStaus;
    /**
     * Declared as ArrayList; null until set, and the getter returns this same list, so edits by a
     * caller change the stored amenities.
     */
    private ArrayList<Amenity> amenities;
    /**
     * Room and bed counts are text; parse before arithmetic.
     */
    private String bedrooms;
    private String beds;
    /**
     * Booked dates packed into one string; its format is not parsed or checked here.
     */
    private String bookingDates;
    /**
     * A percentage as text; it must be parsed before use, and cancellation keeps its own text
     * beside it.
     */
    private String cancelPercentage;
    private String cancellation;
    /**
     * Each entry pairs a check-in and a check-out Date; null until set.
     */
    private ArrayList<CheckInCheckOut> checkInCheckOuts;
    private String city;
    private String country;
    /**
     * Null until set; an empty list and a null list are different states that callers must both
     * handle.
     */
    private List<CouponDetail> couponDetails;
    /**
     * Currency text kept apart from propertyCurrencyCode and propertyCurrencySymbol; no conversion
     * is done between them.
     */
    private String currency;
    private String desc;
    /**
     * An int favourite marker, 0 by default; nothing restricts it to 0 or 1.
     */
    private int fav;
    private String guestAccess;
    private String guestStatus;
    /**
     * Host fields (id, image, name, status, email) are independent strings; nothing ties them to a
     * single host record.
     */
    private String hostId;
    private String hostImage;
    private String hostName;
    private String hostStatus;
    private String houseRules;
    private String id;
    /**
     * Verification state as text, so checks compare strings.
     */
    private String id_verified;
    /**
     * Image references in list order; null until setImages is called.
     */
    private List<String> images;
    private String interactionWithGuest;
    /**
     * Coordinates as strings; Double.parseDouble on them throws NumberFormatException for
     * non-numeric text and NullPointerException for null.
     */
    private String latitude;
    private List<ListingInfo> listingInfos;
    private String longitude;
    /**
     * Minimum stay as text; compare it with a stay length only after parsing.
     */
    private String minimumStay;
    private String name;
    private String neighborhood;
    private String otherThingsToNote;
    /**
     * The rating is text, such as "4.5", and is stored, not computed from reviewList.
     */
    private String overAllStarRating;
    /**
     * A double defaulting to 0.0, unlike securityDeposit and serviceValue, which are strings;
     * mixing them in a sum needs parsing the strings first. For example price 100.0 plus
     * securityDeposit "50" gives 150.0 only after Double.parseDouble("50").
     */
    private double price;
    private String productSpace;
    /**
     * propertyCurrencyCode and propertyCurrencySymbol are set independently; changing one leaves
     * the other as it was.
     */
    private String propertyCurrencyCode;
    private List<Review> reviewList;
    private List<SeasonalDay> seasonalDays;
    private String securityDeposit;
    /**
     * serviceType and serviceValue are two strings stored side by side; the class does not apply
     * the value to price.
     */
    private String serviceType;
    private String serviceValue;
    /**
     * Balance as text; parse before comparing it with any amount.
     */
    private String wallet_balance_amount;
    /**
     * instant_pay_status and request_to_book_status are independent booleans that default to
     * false; both may be true at once, as nothing here excludes it.
     */
    private boolean instant_pay_status;
    private boolean request_to_book_status;
    private String bathrooms;
    private String homeType;
    private String hostEmail;
    private boolean instant_payment;
    /**
     * notesDesc and notesId are set separately and not checked against each other.
     */
    private String notesDesc;
    /**
     * A long defaulting to 0 when unset, so 0 cannot be told apart from a note id never set.
     */
    private long notesId;
    private String postCode;
    private String propertyCurrencySymbol;
    private String state;

    public String getAccommodates() {
        return accommodates;
    }

    public void setAccommodates(String accommodates) {
        this.accommodates = accommodates;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdminInstantPayStaus() {
        return adminInstantPayStaus;
    }

    public void setAdminInstantPayStaus(String adminInstantPayStaus) {
        this.adminInstantPayStaus = adminInstantPayStaus;
    }

    public ArrayList<Amenity> getAmenities() {
        return amenities;
    }

    public void setAmenities(ArrayList<Amenity> amenities) {
        this.amenities = amenities;
    }

    public String getBedrooms() {
        return bedrooms;
    }

    public void setBedrooms(String bedrooms) {
        this.bedrooms = bedrooms;
    }

    public String getBeds() {
        return beds;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public String getBookingDates() {
        return bookingDates;
    }

    public void setBookingDates(String bookingDates) {
        this.bookingDates = bookingDates;
    }

    public String getCancelPercentage() {
        return cancelPercentage;
    }

    public void setCancelPercentage(String cancelPercentage) {
        this.cancelPercentage = cancelPercentage;
    }

    public String getCancellation() {
        return cancellation;
    }

    public void setCancellation(String cancellation) {
        this.cancellation = cancellation;
    }

    public ArrayList<CheckInCheckOut> getCheckInCheckOuts() {
        return checkInCheckOuts;
    }

    public void setCheckInCheckOuts(ArrayList<CheckInCheckOut> checkInCheckOuts) {
        this.checkInCheckOuts = checkInCheckOuts;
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

    public List<CouponDetail> getCouponDetails() {
        return couponDetails;
    }

    public void setCouponDetails(List<CouponDetail> couponDetails) {
        this.couponDetails = couponDetails;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getGuestAccess() {
        return guestAccess;
    }

    public void setGuestAccess(String guestAccess) {
        this.guestAccess = guestAccess;
    }

    public String getGuestStatus() {
        return guestStatus;
    }

    public void setGuestStatus(String guestStatus) {
        this.guestStatus = guestStatus;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostImage() {
        return hostImage;
    }

    public void setHostImage(String hostImage) {
        this.hostImage = hostImage;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostStatus() {
        return hostStatus;
    }

    public void setHostStatus(String hostStatus) {
        this.hostStatus = hostStatus;
    }

    public String getHouseRules() {
        return houseRules;
    }

    public void setHouseRules(String houseRules) {
        this.houseRules = houseRules;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_verified() {
        return id_verified;
    }

    public void setId_verified(String id_verified) {
        this.id_verified = id_verified;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getInteractionWithGuest() {
        return interactionWithGuest;
    }

    public void setInteractionWithGuest(String interactionWithGuest) {
        this.interactionWithGuest = interactionWithGuest;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public List<ListingInfo> getListingInfos() {
        return listingInfos;
    }

    public void setListingInfos(List<ListingInfo> listingInfos) {
        this.listingInfos = listingInfos;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMinimumStay() {
        return minimumStay;
    }

    public void setMinimumStay(String minimumStay) {
        this.minimumStay = minimumStay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getOtherThingsToNote() {
        return otherThingsToNote;
    }

    public void setOtherThingsToNote(String otherThingsToNote) {
        this.otherThingsToNote = otherThingsToNote;
    }

    public String getOverAllStarRating() {
        return overAllStarRating;
    }

    public void setOverAllStarRating(String overAllStarRating) {
        this.overAllStarRating = overAllStarRating;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductSpace() {
        return productSpace;
    }

    public void setProductSpace(String productSpace) {
        this.productSpace = productSpace;
    }

    public String getPropertyCurrencyCode() {
        return propertyCurrencyCode;
    }

    public void setPropertyCurrencyCode(String propertyCurrencyCode) {
        this.propertyCurrencyCode = propertyCurrencyCode;
    }

    public List<Review> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<Review> reviewList) {
        this.reviewList = reviewList;
    }

    public List<SeasonalDay> getSeasonalDays() {
        return seasonalDays;
    }

    public void setSeasonalDays(List<SeasonalDay> seasonalDays) {
        this.seasonalDays = seasonalDays;
    }

    public String getSecurityDeposit() {
        return securityDeposit;
    }

    public void setSecurityDeposit(String securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceValue() {
        return serviceValue;
    }

    public void setServiceValue(String serviceValue) {
        this.serviceValue = serviceValue;
    }

    public String getWallet_balance_amount() {
        return wallet_balance_amount;
    }

    public void setWallet_balance_amount(String wallet_balance_amount) {
        this.wallet_balance_amount = wallet_balance_amount;
    }

    public boolean isInstant_pay_status() {
        return instant_pay_status;
    }

    public void setInstant_pay_status(boolean instant_pay_status) {
        this.instant_pay_status = instant_pay_status;
    }

    public boolean isRequest_to_book_status() {
        return request_to_book_status;
    }

    public void setRequest_to_book_status(boolean request_to_book_status) {
        this.request_to_book_status = request_to_book_status;
    }

    public void setBathrooms(String bathrooms) {
        this.bathrooms = bathrooms;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public void setHostEmail(String hostEmail) {
        this.hostEmail = hostEmail;
    }

    public void setInstant_payment(boolean instant_payment) {
        this.instant_payment = instant_payment;
    }

    public void setNotesDesc(String notesDesc) {
        this.notesDesc = notesDesc;
    }

    public void setNotesId(long notesId) {
        this.notesId = notesId;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPropertyCurrencySymbol(String propertyCurrencySymbol) {
        this.propertyCurrencySymbol = propertyCurrencySymbol;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Holds one stay range as two java.util.Date objects; the getters return the stored Date
     * instances themselves, and since Date is mutable, calling setTime on a returned value changes
     * this range. Nothing checks that checkOut is after checkIn.
     */
    public static class CheckInCheckOut implements Serializable {

        /**
         * Date implements Serializable, so both fields are written when the enclosing detail is
         * serialized.
         */
        private Date checkIn;
        private Date checkOut;

        public Date getCheckIn() {
            return checkIn;
        }

        public void setCheckIn(Date checkIn) {
            this.checkIn = checkIn;
        }

        public Date getCheckOut() {
            return checkOut;
        }

        public void setCheckOut(Date checkOut) {
            this.checkOut = checkOut;
        }
    }
}
