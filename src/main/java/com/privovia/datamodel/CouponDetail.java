/*
 * Holds one coupon's details as text for Gson to fill from JSON, keyed by each SerializedName,
 * plus a list of the products the coupon is assigned to. The available-count field has no
 * annotation. It is filled only through its setter, or from a JSON key spelled exactly like the
 * field when Gson is not restricted to exposed fields.
 */
package com.privovia.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponDetail implements Serializable {

    @SerializedName("coupon_name")
    @Expose
    private String couponName;

    /**
     * Without Expose, a Gson instance set to exclude unexposed fields skips this field in both
     * directions, so it stays null after parsing.
     */
    private String couponAavailableCount;

    public String getCouponAavailableCount() {
        return couponAavailableCount;
    }

    public void setCouponAavailableCount(String couponAavailableCount) {
        this.couponAavailableCount = couponAavailableCount;
    }

    @SerializedName("coupon_code")
@Expose
private String couponCode;
@SerializedName("coupon_type")
@Expose
private String couponType;
@SerializedName("coupon_price_value")
@Expose
private String couponPriceValue;
@SerializedName("coupon_limit")
@Expose
private String couponLimit;
/**
 * Limit and purchase count are both kept as text, so any comparison between them needs an explicit
 * parse first.
 */
@SerializedName("coupon_purchase_count")
@Expose
private String couponPurchaseCount;
/**
 * Dates are stored as received; no format is checked here.
 */
@SerializedName("coupon_datefrom")
@Expose
private String couponDatefrom;
@SerializedName("coupon_dateto")
@Expose
private String couponDateto;
@SerializedName("coupon_status")
@Expose
private String couponStatus;
/**
 * Stays null until it is set or present in the JSON. For Java serialization of a non-null list to
 * succeed, CouponAssignedProduct must also be Serializable.
 */
@SerializedName("coupon_assigned_products")
@Expose
private List<CouponAssignedProduct> couponAssignedProducts = null;

public String getCouponName() {
return couponName;
}

public void setCouponName(String couponName) {
this.couponName = couponName;
}

public String getCouponCode() {
return couponCode;
}

public void setCouponCode(String couponCode) {
this.couponCode = couponCode;
}

public String getCouponType() {
return couponType;
}

public void setCouponType(String couponType) {
this.couponType = couponType;
}

public String getCouponPriceValue() {
return couponPriceValue;
}

public void setCouponPriceValue(String couponPriceValue) {
this.couponPriceValue = couponPriceValue;
}

public String getCouponLimit() {
return couponLimit;
}

public void setCouponLimit(String couponLimit) {
this.couponLimit = couponLimit;
}

public String getCouponPurchaseCount() {
return couponPurchaseCount;
}

public void setCouponPurchaseCount(String couponPurchaseCount) {
this.couponPurchaseCount = couponPurchaseCount;
}

public String getCouponDatefrom() {
return couponDatefrom;
}

public void setCouponDatefrom(String couponDatefrom) {
this.couponDatefrom = couponDatefrom;
}

public String getCouponDateto() {
return couponDateto;
}

public void setCouponDateto(String couponDateto) {
this.couponDateto = couponDateto;
}

public String getCouponStatus() {
return couponStatus;
}

public void setCouponStatus(String couponStatus) {
this.couponStatus = couponStatus;
}

public List<CouponAssignedProduct> getCouponAssignedProducts() {
return couponAssignedProducts;
}

public void setCouponAssignedProducts(List<CouponAssignedProduct> couponAssignedProducts) {
this.couponAssignedProducts = couponAssignedProducts;
}
}
