/*
 * Serializable bean for one trip booking: property and host details, dates, guest and day counts,
 * price components, several payment status strings, wallet and coupon usage, cancellation and
 * dispute data, and a set of boolean show flags. Every member is a field with a getter and setter;
 * nothing is derived, validated or kept in sync. The price fields mix int, double and String types
 * and are independent of each other. Currency appears as four separate code and symbol pairs
 * (property, user, payment and PayPal payable), with no conversion between them. Booleans default
 * to false, strings to null and numbers to zero.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class Trip implements Serializable {
    /**
     * Holds wallet usage as text rather than a boolean; no value is parsed or checked here, and it
     * is null until set.
     */
    private String isWalletUsed;

    public String getIsWalletUsed() {
        return isWalletUsed;
    }

    public void setIsWalletUsed(String isWalletUsed) {
        this.isWalletUsed = isWalletUsed;
    }

    private String walletAmount;
    /**
     * Kept apart from walletAmount; no subtraction links the two, so a caller that updates one
     * must update the other itself.
     */
    private String walletBalanceAmount;

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }
    public String getWalletBalanceAmount() {
        return walletBalanceAmount;
    }

    public void setWalletBalanceAmount(String walletBalanceAmount) {
        this.walletBalanceAmount = walletBalanceAmount;
    }

    private String isCouponUsed;
    /**
     * Defaults to false; its getter uses the get prefix rather than is, unlike reviewShowStatus
     * just below.
     */
    private boolean showStatus;

    public boolean getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Defaults to false; nothing here ties it to isReviewed, so both must be set separately.
     */
    private boolean reviewShowStatus;

    public boolean isReviewShowStatus() {
        return reviewShowStatus;
    }

    public void setReviewShowStatus(boolean reviewShowStatus) {
        this.reviewShowStatus = reviewShowStatus;
    }

    public String getIsCouponUsed() {
        return isCouponUsed;
    }

    public void setIsCouponUsed(String isCouponUsed) {
        this.isCouponUsed = isCouponUsed;
    }

    private String couponAmount;

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Who cancelled, as free text; it is not linked to isCanceled.
     */
    private String cancelledBy;

    public String getCancelledBy() {
        return cancelledBy;
    }

    public void setCancelledBy(String cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    private String guestId;

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    private String guestEmail;

    public String getGuestEmail() {
        return guestEmail;
    }

    /**
     * Stores its argument in guestEmail despite the parameter name; guestId is left untouched.
     */
    public void setGuestEmail(String guestId) {
        this.guestEmail = guestId;
    }

    private String hostId;

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    /**
     * The user currency pair is set independently of the payment and property currency fields.
     */
    private String userCurrencyCode;

    public String getUserCurrencyCode() {
        return userCurrencyCode;
    }

    public void setUserCurrencyCode(String userCurrencyCode) {
        this.userCurrencyCode = userCurrencyCode;
    }

    private String userCurrencySymbol;

    public String getUserCurrencySymbol() {
        return userCurrencySymbol;
    }

    public void setUserCurrencySymbol(String userCurrencySymbol) {
        this.userCurrencySymbol = userCurrencySymbol;
    }

    /**
     * Three separate status strings follow (paypalStatus, StripeStatus, CreditCardStatus); none is
     * checked against another.
     */
    private String paypalStatus;

    public String getPaypalStatus() {
        return paypalStatus;
    }

    public void setPaypalStatus(String paypalStatus) {
        this.paypalStatus = paypalStatus;
    }

    /**
     * The capitalised field name differs from the setter's parameter, which is why the assignment
     * needs no this. prefix; renaming the field to stripeStatus would turn the setter into a
     * self-assignment that stores nothing.
     */
    private String StripeStatus;

    public String getStripeStatus() {
        return StripeStatus;
    }

    public void setStripeStatus(String stripeStatus) {
        StripeStatus = stripeStatus;
    }

    /**
     * Uses the same capitalised naming as StripeStatus, so the setter's bare assignment reaches
     * the field.
     */
    private String CreditCardStatus;

    public String getCreditCardStatus() {
        return CreditCardStatus;
    }

    public void setCreditCardStatus(String creditCardStatus) {
        CreditCardStatus = creditCardStatus;
    }

    /**
     * The percentage is kept as text; any arithmetic on it needs the caller to parse it first.
     */
    private String cancelPercentage;

    public String getCancelPercentage() {
        return cancelPercentage;
    }

    public void setCancelPercentage(String cancelPercentage) {
        this.cancelPercentage = cancelPercentage;
    }

    private boolean cancelShowStatus;

    /**
     * Another get-prefixed boolean; it defaults to false like the other show flags.
     */
    public boolean getCancelShowStatus() {
        return cancelShowStatus;
    }

    public void setCancelShowStatus(boolean cancelShowStatus) {
        this.cancelShowStatus = cancelShowStatus;
    }

    /**
     * Defaults to false and is not derived from isDisputed.
     */
    private boolean disputeShowStatus;

    public boolean getDisputeShowStatus() {
        return disputeShowStatus;
    }

    public void setDisputeShowStatus(boolean disputeShowStatus) {
        this.disputeShowStatus = disputeShowStatus;
    }

    /**
     * Exposed as getIsCanceled/setIsCanceled rather than isCanceled/setCanceled as in Reservation,
     * so code that handles both types cannot share accessor names.
     */
    private boolean isCanceled;

    public boolean getIsCanceled() {
        return isCanceled;
    }

    public void setIsCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    /**
     * Trip id as text, separate from bookingNumber and propertyId.
     */
    private String id;
    private String propertyTitle;
    /**
     * The price is held as an int, so fractional prices cannot be stored: a caller passing (int)
     * 99.5 stores 99.
     */
    private int propertyPrice;
    /**
     * This underscore-named field is reached through getPropertyCurrencyCode and
     * setPropertyCurrencyCode.
     */
    private String propertyCurrency_code;
    private String bookedOn;
    private String bookingStatus;
    private String approvalStatus;
    private String checkIn;
    private String checkOut;
    /**
     * Day and guest counts are strings; nothing enforces that they contain digits.
     */
    private String noOfDates;
    private String noOfGuests;
    private String propertyAddress;
    /**
     * Dates such as checkIn, checkOut, bookedOn and expireDate are plain strings; no format is
     * parsed or enforced, so ordering them needs parsing first.
     */
    private String expireDate;
    /**
     * Held as text, not a boolean; its accessors repeat the field's exact name.
     */
    private String isBbookingAllowed;

    public String getIsBbookingAllowed() {
        return isBbookingAllowed;
    }

    public void setIsBbookingAllowed(String isBbookingAllowed) {
        this.isBbookingAllowed = isBbookingAllowed;
    }

    private String country;
    private String state;
    private String city;
    private String hostName;
    /**
     * subtotal and securityDeposit are ints while serviceFee is a String and total a double;
     * summing them, e.g. subtotal 100 plus deposit 50 plus a service fee of "12.5", needs the fee
     * parsed first and gives 162.5, which only total can hold.
     */
    private int subtotal;
    private String serviceFee;
    private int securityDeposit;
    private double total;
    private String cancellationPolicy;
    private String houseRules;
    private String bookingNumber;
    private String propertyImage;
    private String propertyId;
    /**
     * These three booleans default to false; isPreviousTrip uses get/set accessors, while
     * isReviewed and isDisputed use is/set.
     */
    private boolean isPreviousTrip;
    private boolean isReviewed;
    private boolean isDisputed;
    /**
     * The payment currency pair is separate from the PayPal payable pair below and from the user
     * and property currencies; none is derived from another.
     */
    private String paymentCurrencyCode;
    private String paymentCurrencySymbol;
    private String paypalPayableCurrencyCode;
    private String paypalPayableCurrencySymbol;
    /**
     * PayPal payable amount as text; the code does not relate it to total or to
     * paypalPayableCurrencyCode.
     */
    private String paypalPayableAmount;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPropertyTitle() {
        return propertyTitle;
    }

    public void setPropertyTitle(String propertyTitle) {
        this.propertyTitle = propertyTitle;
    }

    public int getPropertyPrice() {
        return propertyPrice;
    }

    public void setPropertyPrice(int propertyPrice) {
        this.propertyPrice = propertyPrice;
    }

    public String getPropertyCurrencyCode() {
        return propertyCurrency_code;
    }

    public void setPropertyCurrencyCode(String propertyCurrency_code) {
        this.propertyCurrency_code = propertyCurrency_code;
    }

    public String getBookedOn() {
        return bookedOn;
    }

    public void setBookedOn(String bookedOn) {
        this.bookedOn = bookedOn;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getNoOfDates() {
        return noOfDates;
    }

    public void setNoOfDates(String noOfDates) {
        this.noOfDates = noOfDates;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }

    public int getSecurityDeposit() {
        return securityDeposit;
    }

    public void setSecurityDeposit(int security_deposit) {
        this.securityDeposit = security_deposit;
    }

    public String getNoOfGuests() {
        return noOfGuests;
    }

    public void setNoOfGuests(String noOfGuests) {
        this.noOfGuests = noOfGuests;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public String getHouseRules() {
        return houseRules;
    }

    public void setHouseRules(String houseRules) {
        this.houseRules = houseRules;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getPropertyImage() {
        return propertyImage;
    }

    public void setPropertyImage(String propertyImage) {
        this.propertyImage = propertyImage;
    }

    public boolean getIsPreviousTrip() {
        return isPreviousTrip;
    }

    /**
     * Works without a this. prefix because the parameter name previousTrip differs from the field.
     */
    public void setIsPreviousTrip(boolean previousTrip) {
        isPreviousTrip = previousTrip;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public boolean isReviewed() {
        return isReviewed;
    }

    public void setReviewed(boolean reviewed) {
        isReviewed = reviewed;
    }


    public boolean isDisputed() {
        return isDisputed;
    }

    public void setDisputed(boolean disputed) {
        isDisputed = disputed;
    }

    public String getPaymentCurrencyCode() {
        return paymentCurrencyCode;
    }

    public void setPaymentCurrencyCode(String paymentCurrencyCode) {
        this.paymentCurrencyCode = paymentCurrencyCode;
    }

    public String getPaymentCurrencySymbol() {
        return paymentCurrencySymbol;
    }

    public void setPaymentCurrencySymbol(String paymentCurrencySymbol) {
        this.paymentCurrencySymbol = paymentCurrencySymbol;
    }

    /**
     * These accessors spell PayPal with a capital second P while the backing fields use paypal, so
     * property names derived from accessors differ from the field names.
     */
    public String getPayPalPayableCurrencyCode() {
        return paypalPayableCurrencyCode;
    }

    public void setPayPalPayableCurrencyCode(String paypalPayableCurrencyCode) {
        this.paypalPayableCurrencyCode = paypalPayableCurrencyCode;
    }

    public String getPayPalPayableCurrencySymbol() {
        return paypalPayableCurrencySymbol;
    }

    public void setPayPalPayableCurrencySymbol(String paypalPayableCurrencySymbol) {
        this.paypalPayableCurrencySymbol = paypalPayableCurrencySymbol;
    }

    public String getPayPalPayableAmount() {
        return paypalPayableAmount;
    }

    public void setPayPalPayableAmount(String paypalPayableAmount) {
        this.paypalPayableAmount = paypalPayableAmount;
    }
}
