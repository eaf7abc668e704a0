/*
 * Holds one booking as the history screens show it, with a nested type for its time slots. Neither
 * type has logic beyond getters and setters. The fragments read instances to fill list rows, the
 * timing dialog, and the arguments for the payment and cancel calls. Whole lists of them are
 * passed between fragments inside a Bundle, which is why both types implement Serializable.
 */
package com.privovia.exphistory.datamodel;

import java.io.Serializable;
import java.util.List;

/**
 * Bundle.putSerializable stores ArrayLists of this class. For that to succeed, every object
 * reachable from a non-transient field must also be serializable, including the list kept in
 * timingList and its entries.
 */
public class ExperienceHistory implements Serializable{

    private String BookingId;
    private String ExpId;
    private String BookedOn;
    private String HostName;
    private String HostId;
    private String expName;
    private String expImage;
    private String FromToDate;
    private String Address;
    private String BookingNo;
    /**
     * The amounts are primitive doubles, so an unset amount reads as 0.0 rather than null.
     * PresentFragment turns them into text with String.valueOf, so 12.5 becomes "12.5".
     */
    private double AmountPaid;
    private String BookingStatus;
    private boolean PayableStatus;
    private String HostApproval;
    private String HostStatus;
    private boolean isExpired;
    /**
     * setTimingList stores the given reference and getTimingList returns that same reference. No
     * copy is made, so the timing dialog's adapter sees whatever list was last set, or null if
     * none was.
     */
    private List<ReadTiming> timingList;
    private boolean isReviewed;
    private String CurrencyCode;
    /**
     * PresentFragment checks this before starting either cancel path, and when it is false shows
     * only a short toast. PastFragment's cancel handler does not read it.
     */
    private boolean CancelAllowed;
    private boolean isCancelled;
    private String CurrencySymbol;
    /**
     * Kept as text and handed unchanged to the presenter's cancel call, together with the message
     * the user typed. Nothing here parses it.
     */
    private String CancelPercentage;
    /**
     * Passed as the first value when PresentFragment opens the payment screen.
     */
    private String CurrencyCronId;
    /**
     * Unlike the amounts, this is a String. PresentFragment's String.valueOf call therefore
     * returns it unchanged, or returns the text "null" if it was never set.
     */
    private String hostExpPrice;
    private String expCurrencySymbol;
    private double AmountPaidInUsd;
    private double Tax;

    public double getTax() {
        return Tax;
    }

    public void setTax(double tax) {
        Tax = tax;
    }

    public double getAmountPaidInUsd() {
        return AmountPaidInUsd;
    }

    public void setAmountPaidInUsd(double amountPaidInUsd) {
        AmountPaidInUsd = amountPaidInUsd;
    }

    public String getExpCurrencySymbol() {
        return expCurrencySymbol;
    }

    public void setExpCurrencySymbol(String expCurrencySymbol) {
        this.expCurrencySymbol = expCurrencySymbol;
    }

    public String getHostExpPrice() {
        return hostExpPrice;
    }

    public void setHostExpPrice(String hostExpPrice) {
        this.hostExpPrice = hostExpPrice;
    }

    public String getCurrencyCronId() {
        return CurrencyCronId;
    }

    public void setCurrencyCronId(String currencyCronId) {
        CurrencyCronId = currencyCronId;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public String getExpId() {
        return ExpId;
    }

    public void setExpId(String expId) {
        ExpId = expId;
    }

    public String getBookedOn() {
        return BookedOn;
    }

    public void setBookedOn(String bookedOn) {
        BookedOn = bookedOn;
    }

    public String getExpName() {
        return expName;
    }

    public void setExpName(String expName) {
        this.expName = expName;
    }

    public String getExpImage() {
        return expImage;
    }

    public void setExpImage(String expImage) {
        this.expImage = expImage;
    }

    public String getHostName() {
        return HostName;
    }

    public void setHostName(String hostName) {
        HostName = hostName;
    }

    public String getHostId() {
        return HostId;
    }

    public void setHostId(String hostId) {
        HostId = hostId;
    }

    public String getFromToDate() {
        return FromToDate;
    }

    public void setFromToDate(String fromToDate) {
        FromToDate = fromToDate;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBookingNo() {
        return BookingNo;
    }

    public void setBookingNo(String bookingNo) {
        BookingNo = bookingNo;
    }

    public double getAmountPaid() {
        return AmountPaid;
    }

    public void setAmountPaid(double amountPaid) {
        AmountPaid = amountPaid;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public boolean isPayableStatus() {
        return PayableStatus;
    }

    public void setPayableStatus(boolean payableStatus) {
        PayableStatus = payableStatus;
    }

    public String getHostApproval() {
        return HostApproval;
    }

    public void setHostApproval(String hostApproval) {
        HostApproval = hostApproval;
    }

    public String getHostStatus() {
        return HostStatus;
    }

    public void setHostStatus(String hostStatus) {
        HostStatus = hostStatus;
    }

    public boolean isReviewed() {
        return isReviewed;
    }

    public void setReviewed(boolean reviewed) {
        isReviewed = reviewed;
    }

    public boolean isCancelAllowed() {
        return CancelAllowed;
    }

    public void setCancelAllowed(boolean cancelAllowed) {
        CancelAllowed = cancelAllowed;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public List<ReadTiming> getTimingList() {
        return timingList;
    }

    public void setTimingList(List<ReadTiming> timingList) {
        this.timingList = timingList;
    }

    public String getCancelPercentage() {
        return CancelPercentage;
    }

    public void setCancelPercentage(String cancelPercentage) {
        CancelPercentage = cancelPercentage;
    }

    /**
     * One time slot of a booking, with all three values kept as text. It is Serializable so that
     * it can be written out as part of the outer object's timingList when that object goes into a
     * Bundle.
     */
    public static class ReadTiming implements Serializable{
        private String Timing;
        private String Description;
        private String StartDate;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getTiming() {
            return Timing;
        }

        public void setTiming(String timing) {
            Timing = timing;
        }
    }
}
