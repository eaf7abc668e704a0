/*
 * Gathers the data for one booking invoice: the property's address parts, stay dates and guest
 * count, the amounts paid, discounts and fees, and several status flags. Every field is a String
 * and is stored and returned as given, with no parsing, defaulting or cross-field checks. It is
 * not Serializable, unlike Property or PropertyDetail. Amounts, counts and yes/no flags therefore
 * all need converting by the caller before use.
 */
package com.privovia.datamodel;

public class Invoice {

    /**
     * Address is held both whole and in parts (street, area, city, state, country, location);
     * setting one part does not update address or the others.
     */
    private String address;
    private String area;
    private String bookingNo;
    /**
     * Dates are text in whatever format was set; numofdates is stored separately, not computed
     * from these dates, so the two can disagree.
     */
    private String checkindate;
    private String checkoutdate;
    private String city;
    private String country;
    /**
     * Nothing here links couponDiscount to isCouponUsed or to totalAmt; each is stored on its own.
     */
    private String couponDiscount;
    private String currencySymbol;
    /**
     * A flag held as a String, so tests must compare text; the values used for yes and no are not
     * fixed in this class.
     */
    private String isCouponUsed;
    private String isWalletUsed;
    private String location;
    /**
     * Guest count as text; parse before use.
     */
    private String noofGuest;
    private String numofdates;
    /**
     * paidTotal, totalAmt and totalwithoutService are separate strings; none is derived from the
     * others, so for example a servicefee of "10" and a totalAmt of "110" do not make
     * totalwithoutService "100" unless the caller sets it so.
     */
    private String paidTotal;
    private String productTitle;
    private String securityDeposite;
    private String servicefee;
    private String state;
    private String street;
    private String totalAmt;
    private String totalwithoutService;
    private String walletAmount;
    private String approval;
    /**
     * Status fields are free text compared as strings.
     */
    private String bookingStatus;
    private String cancelledStatus;
    /**
     * currencycode and userCurrencycode are two independent codes; no conversion between them
     * happens here, and both sit beside currencySymbol with no check that they agree.
     */
    private String currencycode;
    private String paymentOption;
    private String productId;
    private String productUnitPrice;
    /**
     * securityDepositeTemp and totalAmtTemp are set apart from securityDeposite and totalAmt;
     * writing one of a pair leaves the other unchanged.
     */
    private String securityDepositeTemp;
    private String totalAmtTemp;
    private String userCurrencycode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public String getCheckindate() {
        return checkindate;
    }

    public void setCheckindate(String checkindate) {
        this.checkindate = checkindate;
    }

    public String getCheckoutdate() {
        return checkoutdate;
    }

    public void setCheckoutdate(String checkoutdate) {
        this.checkoutdate = checkoutdate;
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

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getIsCouponUsed() {
        return isCouponUsed;
    }

    public void setIsCouponUsed(String isCouponUsed) {
        this.isCouponUsed = isCouponUsed;
    }

    public String getIsWalletUsed() {
        return isWalletUsed;
    }

    public void setIsWalletUsed(String isWalletUsed) {
        this.isWalletUsed = isWalletUsed;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNoofGuest() {
        return noofGuest;
    }

    public void setNoofGuest(String noofGuest) {
        this.noofGuest = noofGuest;
    }

    public String getNumofdates() {
        return numofdates;
    }

    public void setNumofdates(String numofdates) {
        this.numofdates = numofdates;
    }

    public String getPaidTotal() {
        return paidTotal;
    }

    public void setPaidTotal(String paidTotal) {
        this.paidTotal = paidTotal;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getSecurityDeposite() {
        return securityDeposite;
    }

    public void setSecurityDeposite(String securityDeposite) {
        this.securityDeposite = securityDeposite;
    }

    public String getServicefee() {
        return servicefee;
    }

    public void setServicefee(String servicefee) {
        this.servicefee = servicefee;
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

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getTotalwithoutService() {
        return totalwithoutService;
    }

    public void setTotalwithoutService(String totalwithoutService) {
        this.totalwithoutService = totalwithoutService;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setCancelledStatus(String cancelledStatus) {
        this.cancelledStatus = cancelledStatus;
    }

    public void setCurrencycode(String currencycode) {
        this.currencycode = currencycode;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductUnitPrice(String productUnitPrice) {
        this.productUnitPrice = productUnitPrice;
    }

    public void setSecurityDepositeTemp(String securityDepositeTemp) {
        this.securityDepositeTemp = securityDepositeTemp;
    }

    public void setTotalAmtTemp(String totalAmtTemp) {
        this.totalAmtTemp = totalAmtTemp;
    }

    public void setUserCurrencycode(String userCurrencycode) {
        this.userCurrencycode = userCurrencycode;
    }
}
