/*
 * Callbacks for starting a PayPal payment from booking, price and coupon details, and for
 * receiving the payment result as JSON.
 */
package com.privovia.payment.interfaces;

import org.json.JSONObject;

public interface PaymentActivityInterface {
    void onPayPalPaymentPressed(String propertyID, String userID, String enquiryID, String currencyCode,
                                String totalPrice, String couponCode, String couponDiscountAmt, String iso2CountryCode);

    void onResultOnPayment(JSONObject jsonObject);
}
