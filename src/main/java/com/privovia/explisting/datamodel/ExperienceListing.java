/*
 * Groups two plain data holders: one row of a host's experience listings and one reservation made
 * on an experience. The outer class has no fields or methods of its own. Both holders are static
 * nested classes, so they are created as new ExperienceListing.MyExperienceListing() without an
 * outer instance. Every field is private, starts at Java's default (null, 0 or false) and changes
 * only through its setter, which stores the value as given.
 */
package com.privovia.explisting.datamodel;

public class ExperienceListing {

    /**
     * One listing row: title, thumbnail, status, creation date, host, price and the admin
     * commission figures. No field is checked against or derived from another here, so related
     * amounts agree only if the caller sets them together.
     */
    public static class MyExperienceListing {

        private String createdDate;
        private String status;
        private String thumbnail;
        private String title;
        /**
         * The admin amounts, the commission and the price are strings, stored without parsing or
         * rounding. Any arithmetic needs a conversion first: Double.parseDouble("12.50") gives
         * 12.5, and malformed text throws NumberFormatException.
         */
        private String adminAmountInUSD;
        private String adminCommissionType;
        private String appCurrencyAdminAmount;
        private String commission;
        private String currencyCode;
        private String currencySymbol;
        /**
         * The id is an int here, while MyExperienceReservation keeps its expId as a String.
         * Matching a reservation to its listing therefore needs a conversion: String.valueOf(42)
         * equals "42", but "42".equals(42) is false because the int is boxed to an Integer.
         */
        private int expId;
        private String hostId;
        private String hostName;
        private boolean payable;
        private String price;
        private int steps;

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdminAmountInUSD() {
            return adminAmountInUSD;
        }

        public void setAdminAmountInUSD(String adminAmountInUSD) {
            this.adminAmountInUSD = adminAmountInUSD;
        }

        public String getAdminCommissionType() {
            return adminCommissionType;
        }

        public void setAdminCommissionType(String adminCommissionType) {
            this.adminCommissionType = adminCommissionType;
        }

        public String getAppCurrencyAdminAmount() {
            return appCurrencyAdminAmount;
        }

        public void setAppCurrencyAdminAmount(String appCurrencyAdminAmount) {
            this.appCurrencyAdminAmount = appCurrencyAdminAmount;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        /**
         * Returns 0 until set, which cannot be told apart from a real id of 0.
         */
        public int getExpId() {
            return expId;
        }

        public void setExpId(int expId) {
            this.expId = expId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public void setPayable(boolean payable) {
            this.payable = payable;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }
    }

    /**
     * One reservation on an experience: user name and image, booking and reservation ids,
     * scheduled dates and times, address parts, guest count, payment and approval states, and the
     * price breakdown. Nothing here links bookingId to reservationId; each holds whatever was set.
     */
    public static class MyExperienceReservation {

        private String address;
        private String approvalStatus;
        /**
         * The dates and times in this class (bookingDates, checkIn, checkOut, scheduledDate,
         * startTime, endTime) are free text with no format enforced. Ordering or comparing them
         * needs parsing by the caller.
         */
        private String bookingDates;
        private String bookingId;
        private String paymentStatus;
        /**
         * Price is the only fractional amount. serviceFee, subTotal and total are ints that hold
         * whole numbers only, so a value such as 12.75 must be converted before it is set; the
         * cast (int) 12.75 gives 12.
         */
        private double price;
        private String title;
        private String userImage;
        private String userName;
        private String checkIn;
        private String checkOut;
        private String city;
        private String country;
        private String dateTitle;
        private String endTime;
        private String expId;
        /**
         * These counts are kept as strings. Integer.parseInt("3") gives 3, while empty or
         * non-numeric text throws NumberFormatException, so callers that need a number must parse
         * it themselves.
         */
        private String noOfDates;
        private String noOfGuest;
        private String paidCurrencyCode;
        private String paidCurrencySymbol;
        private String policyType;
        private String postCode;
        private String reservationId;
        private String scheduledDate;
        private int serviceFee;
        private String startTime;
        private String state;
        /**
         * subTotal and total are set independently, and no code here adds serviceFee to subTotal.
         * The total equals their sum, for example 100 + 15 = 115, only if the caller computes it
         * that way.
         */
        private int subTotal;
        private int total;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getBookingDates() {
            return bookingDates;
        }

        public void setBookingDates(String bookingDates) {
            this.bookingDates = bookingDates;
        }

        public String getBookingId() {
            return bookingId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setCheckIn(String checkIn) {
            this.checkIn = checkIn;
        }

        public void setCheckOut(String checkOut) {
            this.checkOut = checkOut;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDateTitle(String dateTitle) {
            this.dateTitle = dateTitle;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * This is the only reservation field that identifies the experience, and it is a String,
         * unlike the listing's int id.
         */
        public String getExpId() {
            return expId;
        }

        public void setExpId(String expId) {
            this.expId = expId;
        }

        public void setNoOfDates(String noOfDates) {
            this.noOfDates = noOfDates;
        }

        public void setNoOfGuest(String noOfGuest) {
            this.noOfGuest = noOfGuest;
        }

        public void setPaidCurrencyCode(String paidCurrencyCode) {
            this.paidCurrencyCode = paidCurrencyCode;
        }

        public void setPaidCurrencySymbol(String paidCurrencySymbol) {
            this.paidCurrencySymbol = paidCurrencySymbol;
        }

        public void setPolicyType(String policyType) {
            this.policyType = policyType;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setReservationId(String reservationId) {
            this.reservationId = reservationId;
        }

        public void setScheduledDate(String scheduledDate) {
            this.scheduledDate = scheduledDate;
        }

        public void setServiceFee(int serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSubTotal(int subTotal) {
            this.subTotal = subTotal;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
