/*
 * Turns a coupon response into a list of CouponAmount objects. On a success code, each element of
 * the coupon_amount array becomes one entry in array order; otherwise the response message is
 * passed to onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.CouponAmount;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponAmountParser extends JSONBaseParser {

    private static final String COUPON_AMOUNT = "coupon_amount";
    private static final String COUPON_PRICE = "coupon_price";
    private static final String AMOUNT_DISCOUNT = "amount_discount";
    private static final String SUB_TOTAL = "sub_total";
    private static final String SUBTOTAL_WITH_DISCOUNT_AMOUNT = "subtotal_with_discount_amount";
    private static final String TOTAL_AMOUNT = "total_amount";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callback) throws JSONException {
        JSONObject responseJson = convertToJSONObject(response);

        if (getResponseCode(responseJson) == WebConstants.SUCCESS) {
            // onSuccess receives the whole list, even when it has no entries.
            callback.onSuccess(getCouponAmount(getJSONArray(responseJson, COUPON_AMOUNT)));
        } else {
            callback.onFailed(getResponseMessage(responseJson));
        }
    }

    /**
     * Every price field is copied as a string through the inherited getString helper, so no
     * arithmetic or number parsing happens here. An empty array gives an empty list, and a
     * non-object element throws JSONException.
     */
    private ArrayList<CouponAmount> getCouponAmount(JSONArray couponAmountArr) throws JSONException {
        ArrayList<CouponAmount> couponAmountList = new ArrayList<>();
        CouponAmount couponAmount;
        for (int i = 0; i < couponAmountArr.length(); i++) {
            JSONObject jsonObject = couponAmountArr.getJSONObject(i);
            couponAmount = new CouponAmount();
            couponAmount.setCouponPrice(getString(jsonObject, COUPON_PRICE));
            couponAmount.setAmountDiscount(getString(jsonObject, AMOUNT_DISCOUNT));
            couponAmount.setSubTotal(getString(jsonObject, SUB_TOTAL));
            // The discounted subtotal is stored separately from sub_total, so both the plain and
            // the discounted figures reach the caller.
            couponAmount.setSubtotalWithDiscountAmount(getString(jsonObject
                    , SUBTOTAL_WITH_DISCOUNT_AMOUNT));
            couponAmount.setTotalAmount(getString(jsonObject, TOTAL_AMOUNT));
            couponAmountList.add(couponAmount);
        }
        return couponAmountList;
    }
}
