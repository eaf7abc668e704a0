/*
 * Holds the full record for one experience: identity and type, title and tagline, price and
 * currency, location, time totals, descriptive texts, cancellation terms, media, host details and
 * a view counter. Each field has a getter and setter that store or return the value unchanged,
 * with no validation or conversion. Fields never set read as null for strings, 0 for ints and 0.0
 * for doubles. So an unfilled record reports a price of 0 and a location of 0,0.
 */
package com.privovia.experience.datamodel.experience_detail;

public class ExperienceDetail {
    private String ExpId;
    private String ExpType;
    private String ExpTitle;
    /**
     * Latitude and longitude are held as the server sends them, in degrees.
     */
    private double ExpLat;
    private double ExpLon;
    private String ExpTagLine;
    /**
     * ExpPrice is an int, so it holds whole amounts only; the currency sits apart in
     * ExpCurrencyCode and ExpCurrencySymbol.
     */
    private int ExpPrice;
    private String ExpHostId;
    private String ExpCurrencyCode;
    private String ExpCurrencySymbol;
    /**
     * ExpTypeId is an int kept alongside the ExpType string, and nothing here keeps the two
     * consistent.
     */
    private int ExpTypeId;
    /**
     * DateCount and TotalHours are strings, so any numeric use needs parsing by the caller, and a
     * null or non-numeric value fails there.
     */
    private String DateCount;
    private String TotalHours;
    private String Description;
    private String NoteToGuest;
    private String AboutHost;
    private String LocationDescription;
    /**
     * GroupSize, CancelPercentage and PageViewCount are also strings, stored as given; a
     * percentage needs parsing before it can scale a price.
     */
    private String GroupSize;
    private String ExpCategory;
    private String GuestRequirement;
    private String CancelPolicy;
    private String CancelPercentage;
    /**
     * VideoUrl and HostImageUrl are stored as given strings, and nothing here checks that they are
     * well-formed.
     */
    private String VideoUrl;
    private String PageViewCount;
    private String FirstName;
    private String ExpGroup;
    private String HostImageUrl;
    /**
     * HostIdVerified is a String, not a boolean, so callers must compare its text to learn the
     * verified state.
     */
    private String HostIdVerified;
    private String ExpAddress;
    private String ExpCity;

    public String getExpCurrencyCode() {
        return ExpCurrencyCode;
    }

    public void setExpCurrencyCode(String expCurrencyCode) {
        ExpCurrencyCode = expCurrencyCode;
    }

    public String getExpCurrencySymbol() {
        return ExpCurrencySymbol;
    }

    public void setExpCurrencySymbol(String expCurrencySymbol) {
        ExpCurrencySymbol = expCurrencySymbol;
    }

    /**
     * An unset latitude reads as 0.0, which is a valid coordinate, so the value alone cannot tell
     * a missing location from one at 0,0.
     */
    public double getExpLat() {
        return ExpLat;
    }

    public void setExpLat(double expLat) {
        ExpLat = expLat;
    }

    public double getExpLon() {
        return ExpLon;
    }

    public void setExpLon(double expLon) {
        ExpLon = expLon;
    }

    public String getExpId() {
        return ExpId;
    }

    public void setExpId(String expId) {
        ExpId = expId;
    }

    public String getExpType() {
        return ExpType;
    }

    public void setExpType(String expType) {
        ExpType = expType;
    }

    public String getExpTitle() {
        return ExpTitle;
    }

    public void setExpTitle(String expTitle) {
        ExpTitle = expTitle;
    }

    public String getExpTagLine() {
        return ExpTagLine;
    }

    public void setExpTagLine(String expTagLine) {
        ExpTagLine = expTagLine;
    }

    /**
     * Returns the whole-number price as set; 0 when never set.
     */
    public int getExpPrice() {
        return ExpPrice;
    }

    public void setExpPrice(int expPrice) {
        ExpPrice = expPrice;
    }

    public String getExpHostId() {
        return ExpHostId;
    }

    public void setExpHostId(String expHostId) {
        ExpHostId = expHostId;
    }

    public int getExpTypeId() {
        return ExpTypeId;
    }

    public void setExpTypeId(int expTypeId) {
        ExpTypeId = expTypeId;
    }

    public String getDateCount() {
        return DateCount;
    }

    public void setDateCount(String dateCount) {
        DateCount = dateCount;
    }

    public String getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(String totalHours) {
        TotalHours = totalHours;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getNoteToGuest() {
        return NoteToGuest;
    }

    public void setNoteToGuest(String noteToGuest) {
        NoteToGuest = noteToGuest;
    }

    public String getAboutHost() {
        return AboutHost;
    }

    public void setAboutHost(String aboutHost) {
        AboutHost = aboutHost;
    }

    public String getLocationDescription() {
        return LocationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        LocationDescription = locationDescription;
    }

    public String getGroupSize() {
        return GroupSize;
    }

    public void setGroupSize(String groupSize) {
        GroupSize = groupSize;
    }

    public String getGuestRequirement() {
        return GuestRequirement;
    }

    public void setGuestRequirement(String guestRequirement) {
        GuestRequirement = guestRequirement;
    }

    public String getCancelPolicy() {
        return CancelPolicy;
    }

    public void setCancelPolicy(String cancelPolicy) {
        CancelPolicy = cancelPolicy;
    }

    public String getCancelPercentage() {
        return CancelPercentage;
    }

    public void setCancelPercentage(String cancelPercentage) {
        CancelPercentage = cancelPercentage;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getPageViewCount() {
        return PageViewCount;
    }

    public void setPageViewCount(String pageViewCount) {
        PageViewCount = pageViewCount;
    }

    public String getExpCategory() {
        return ExpCategory;
    }

    public void setExpCategory(String expCategory) {
        ExpCategory = expCategory;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getExpGroup() {
        return ExpGroup;
    }

    public void setExpGroup(String expGroup) {
        ExpGroup = expGroup;
    }

    public String getHostImageUrl() {
        return HostImageUrl;
    }

    public void setHostImageUrl(String hostImageUrl) {
        HostImageUrl = hostImageUrl;
    }

    public String getHostIdVerified() {
        return HostIdVerified;
    }

    public void setHostIdVerified(String hostIdVerified) {
        HostIdVerified = hostIdVerified;
    }

    public String getExpAddress() {
        return ExpAddress;
    }

    public void setExpAddress(String expAddress) {
        ExpAddress = expAddress;
    }

    public String getExpCity() {
        return ExpCity;
    }

    public void setExpCity(String expCity) {
        ExpCity = expCity;
    }
}
