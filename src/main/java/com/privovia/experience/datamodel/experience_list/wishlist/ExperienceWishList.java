/*
 * Serializable holder of one experience's numeric id, host id and price, text for title, address,
 * description, currency symbol and user image, and a list of image strings, each reached through a
 * getter and setter that store or return the value without checks.
 */
package com.privovia.experience.datamodel.experience_list.wishlist;

import java.io.Serializable;
import java.util.List;

public class ExperienceWishList implements Serializable {

    /**
     * These ints default to 0 until a setter runs, so a 0 id or price cannot be told apart from
     * one that was never set.
     */
    private int Expid,HostId,Price;

    private String Title,Address,Desc,CurrencySymbol,UserImage;

    private List<String> images;

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object too;
     * serializing the object also needs the list implementation to be serializable.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getExpid() {
        return Expid;
    }

    public void setExpid(int expid) {
        Expid = expid;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public int getHostId() {
        return HostId;
    }

    public void setHostId(int hostId) {
        HostId = hostId;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }
}
