/*
 * Carries one reservation's ids, dates, guest and day counts, fees and totals, payment and
 * approval status text, wallet and coupon usage, and cancellation details, and extends
 * PropertyDetail. Every member is a plain field with a getter and setter, so nothing is computed
 * or checked. Amounts such as serviceFee, subTotal and total are stored independently, and callers
 * must keep them consistent. Two accessor pairs, getBookingNo and getBookingNumber, share one
 * field. The house-rules pair overrides the parent's accessors.
 */
package com.privovia.datamodel;

public class Reservation extends PropertyDetail {

    /**
     * Wallet and coupon usage and their amounts are held as text; nothing here parses them or
     * relates them to total.
     */
    private String isWalletUsed;

    public String getIsWalletUsed() {
        return isWalletUsed;
    }

    public void setIsWalletUsed(String isWalletUsed) {
        this.isWalletUsed = isWalletUsed;
    }

    private String walletAmount;

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }


    private String isCouponUsed;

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

    private String propertyId;

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    /**
     * Defaults to false and is set independently of isCanceled.
     */
    private boolean cancelShowStatus;

    public boolean isCancelShowStatus() {
        return cancelShowStatus;
    }

    public void setCancelShowStatus(boolean cancelShowStatus) {
        this.cancelShowStatus = cancelShowStatus;
    }

    /**
     * Guest id as text; the code does not link it to userName or userImage.
     */
    private String guestId;

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    private String reservationId;
    private boolean isCanceled;

    public String getReservationId() {
        return reservationId;
    }

    /**
     * Stores its argument in reservationId, whatever the parameter is called.
     */
    public void setReservationId(String notificationId) {
        this.reservationId = notificationId;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        // Works without a this. prefix because the parameter canceled differs from the field
        // isCanceled.
        isCanceled = canceled;
    }

    /**
     * This capitalised field is reached only through getTitle and setTitle.
     */
    private String Title;
    /**
     * Backs both getBookingNo/setBookingNo and getBookingNumber/setBookingNumber, so a value set
     * through one pair is read back through the other.
     */
    private String bookingNo;
    /**
     * Day and guest counts are strings; no numeric check is made.
     */
    private String numberOfDays;
    /**
     * Fees and totals are doubles set independently: setting serviceFee to 10.0 and subTotal to
     * 90.0 leaves total at 0.0 until setTotal(100.0) is called.
     */
    private double serviceFee;
    private double subTotal;
    private String numberOfGuest;
    private String cancellationPolicy;
    /**
     * Backs the overridden house-rules accessors below.
     */
    private String houseRules;
    private double total;
    private String paymentStatus;
    private String approvalStatus;
    /**
     * Check-in and check-out dates are plain strings with no format enforced.
     */
    private String checkInDate;
    private String checkOutDate;
    private String userName;
    private String image;
    private String userImage;
    /**
     * Free-text name of who cancelled; it is not tied to isCanceled.
     */
    private String cancelledBy;
    /**
     * The paid currency code and symbol are set separately and are not checked against each other.
     */
    private String paidCurrencyCode;
    private String paidCurrencySymbol;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public String getNumberOfDays() {
        return numberOfDays;
    }

    public void setNumberOfDays(String numberOfDays) {
        this.numberOfDays = numberOfDays;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public String getNumberOfGuest() {
        return numberOfGuest;
    }

    public void setNumberOfGuest(String numberOfGuest) {
        this.numberOfGuest = numberOfGuest;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    /**
     * Overrides the PropertyDetail accessor, so even through a PropertyDetail reference this reads
     * Reservation's own houseRules field.
     */
    @Override
    public String getHouseRules() {
        return houseRules;
    }

    @Override
    public void setHouseRules(String houseRules) {
        this.houseRules = houseRules;
    }

    public String getCancelledBy() {
        return cancelledBy;
    }

    public void setCancelledBy(String cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Alias of getBookingNo over the same bookingNo field.
     */
    public String getBookingNumber() {
        return bookingNo;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNo = bookingNumber;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getPaidCurrencyCode() {
        return paidCurrencyCode;
    }

    public void setPaidCurrencyCode(String paidCurrencyCode) {
        this.paidCurrencyCode = paidCurrencyCode;
    }

    public String getPaidCurrencySymbol() {
        return paidCurrencySymbol;
    }

    public void setPaidCurrencySymbol(String paidCurrencySymbol) {
        this.paidCurrencySymbol = paidCurrencySymbol;
    }
}
