/*
 * Carries the amount figures of a coupon result as text. Gson fills each field from the JSON key
 * named in its SerializedName annotation, and the class is Serializable, so instances can be
 * stored in a Bundle.
 */
package com.privovia.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponAmount implements Serializable {

/**
 * Amounts stay Strings, so whatever text the JSON holds is kept unchanged and no numeric parsing
 * happens here.
 */
@SerializedName("coupon_price")
@Expose
private String couponPrice;
@SerializedName("sub_total")
@Expose
private String subTotal;
@SerializedName("amount_discount")
@Expose
private String amountDiscount;
@SerializedName("subtotal_with_discount_amount")
@Expose
private String subtotalWithDiscountAmount;
    /**
     * Expose matters only when Gson is built to exclude fields without it; every field in this
     * class carries it.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;

public String getCouponPrice() {
return couponPrice;
}

public void setCouponPrice(String couponPrice) {
this.couponPrice = couponPrice;
}

public String getSubTotal() {
return subTotal;
}

public void setSubTotal(String subTotal) {
this.subTotal = subTotal;
}

public String getAmountDiscount() {
return amountDiscount;
}

public void setAmountDiscount(String amountDiscount) {
this.amountDiscount = amountDiscount;
}

public String getSubtotalWithDiscountAmount() {
return subtotalWithDiscountAmount;
}

public void setSubtotalWithDiscountAmount(String subtotalWithDiscountAmount) {
this.subtotalWithDiscountAmount = subtotalWithDiscountAmount;
}

public String getTotalAmount() {
        return totalAmount;
        }

public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
        }
}
