/*
 * Summarises one property: title, image, price, location, host and currency fields, a favourite
 * marker, a payable flag and a remaining-steps count. It is Serializable with no declared
 * serialVersionUID, so the JVM computes one from the fields, and adding or removing a field breaks
 * reading older serialized copies.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class Property implements Serializable {

    private String cityName;
    private String currencyCode;
    /**
     * An int, not a boolean; it defaults to 0 when unset, and the class does not limit it to 0 and
     * 1.
     */
    private int fav;
    private String hostId;
    /**
     * A string, not a boolean, so a verified check must compare text.
     */
    private String hostIdVerified;
    private String id;
    private String image;
    /**
     * The price is text, kept apart from currencyCode, userCurrency and currencySymbol; no
     * conversion between currencies happens here.
     */
    private String price;
    private String propertyLocation;
    /**
     * Status as free text; string comparisons only.
     */
    private String propertyStatus;
    private String title;
    private String userCurrency;
    private String userPhoto;
    /**
     * Defaults to false until setPayable is called.
     */
    private boolean payable;
    private String currencySymbol;
    private String description;
    private String homeType;
    private String hostName;
    /**
     * Coordinates are strings; any use as numbers must parse them, and Double.parseDouble throws
     * on null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    /**
     * Defaults to 0 when never set, which is indistinguishable here from a real zero.
     */
    private int remainingSteps;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostIdVerified() {
        return hostIdVerified;
    }

    public void setHostIdVerified(String hostIdVerified) {
        this.hostIdVerified = hostIdVerified;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPropertyLocation() {
        return propertyLocation;
    }

    public void setPropertyLocation(String propertyLocation) {
        this.propertyLocation = propertyLocation;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserCurrency() {
        return userCurrency;
    }

    public void setUserCurrency(String userCurrency) {
        this.userCurrency = userCurrency;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public boolean isPayable() {
        return payable;
    }

    public void setPayable(boolean payable) {
        this.payable = payable;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRemainingSteps(int remainingSteps) {
        this.remainingSteps = remainingSteps;
    }
}
