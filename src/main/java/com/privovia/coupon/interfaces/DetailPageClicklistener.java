/*
 * Callback that reports a tapped rental as its rental id and property name. CouponFragment
 * implements it and registers itself on its adapter.
 */
package com.privovia.coupon.interfaces;

public interface DetailPageClicklistener {

    public void clickRentalName(String rentalId, String propertyName);
}
