/*
 * Turns a coupon-details web service reply into a list of CouponDetail objects and hands it to the
 * caller's callback. parseResponse checks the reply's response code first. On success it takes the
 * "coupon_details" array and passes it to getCouponDetails, which builds one CouponDetail per
 * element. For each coupon, getCouponDetails calls getCouponAssignedProducts on that same element
 * to read its nested "coupon_assigned_products" array. On any other code only the server's message
 * goes to onFailed. All coupon values are kept as the strings read, with no conversion or checks.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.CouponAssignedProduct;
import com.privovia.datamodel.CouponDetail;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the response from web service for fetching the list of Coupons
 * which conclude all the details of a particular coupon.
 */
public class CouponDetailParser extends JSONBaseParser
{
    /**
     * Key of the top-level array holding the coupons; protected, so subclasses and classes in this
     * package can reuse the same key.
     */
    protected static final String COUPON_DETAILS = "coupon_details";

    private static final String COUPON_NAME = "coupon_name";
    private static final String COUPON_CODE = "coupon_code";
    private static final String COUPON_TYPE = "coupon_type";
    private static final String COUPON_PRICE_VALUE = "coupon_price_value";
    private static final String COUPON_LIMIT = "coupon_limit";
    private static final String COUPON_PURCHASE_COUNT = "coupon_purchase_count";
    private static final String COUPON_DATEFROM = "coupon_datefrom";
    private static final String COUPON_DATETO = "coupon_dateto";
    private static final String COUPON_STATUS = "coupon_status";
    private static final String COUPON_ASSIGNED_PRODUCTS = "coupon_assigned_products";
    private static final String ID = "id";
    private static final String PRODUCT_TITLE = "product_title";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener)
            throws JSONException
    {
        JSONObject jsonObject = convertToJSONObject(response);

        // Only an exact match with WebConstants.SUCCESS counts as success; every other code,
        // whatever its value, goes to onFailed with the server's message and no array is read.
        if (WebConstants.SUCCESS == getResponseCode(jsonObject))
        {
            listener.onSuccess(getCouponDetails(getJSONArray(jsonObject, COUPON_DETAILS)));
        }
        else
        {
            listener.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Keeps the order of the reply: element i of the array becomes element i of the returned list,
     * and an empty array gives an empty list.
     */
    private ArrayList<CouponDetail> getCouponDetails(JSONArray data)
            throws JSONException
    {
        ArrayList<CouponDetail> couponDetails = new ArrayList<CouponDetail>();

        for (int i = 0; i < data.length(); i++)
        {
            JSONObject object = data.getJSONObject(i);

            CouponDetail couponDetail = new CouponDetail();

            couponDetail.setCouponName(getString(object, COUPON_NAME));
            couponDetail.setCouponCode(getString(object, COUPON_CODE));
            couponDetail.setCouponType(getString(object, COUPON_TYPE));
            couponDetail.setCouponPriceValue(getString(object, COUPON_PRICE_VALUE));
            couponDetail.setCouponLimit(getString(object, COUPON_LIMIT));
            couponDetail.setCouponPurchaseCount(getString(object, COUPON_PURCHASE_COUNT));
            couponDetail.setCouponDatefrom(getString(object, COUPON_DATEFROM));
            couponDetail.setCouponDateto(getString(object, COUPON_DATETO));
            couponDetail.setCouponStatus(getString(object, COUPON_STATUS));
            // The available-count key is written inline rather than as a constant, but it is read
            // the same way as the other coupon fields.
            couponDetail.setCouponAavailableCount(getString(object, "coupon_available_count"));
            // Each coupon gets its own product list, read from the nested array inside this same
            // coupon object, so products never mix between coupons.
            couponDetail.setCouponAssignedProducts(getCouponAssignedProducts(object));

            couponDetails.add(couponDetail);
        }

        return couponDetails;
    }

    /**
     * Builds one CouponAssignedProduct per element of one coupon's nested array, in array order.
     */
    private List<CouponAssignedProduct> getCouponAssignedProducts(JSONObject jsonObject)
            throws JSONException
    {
        List<CouponAssignedProduct> couponAssignedProducts
                = new ArrayList<CouponAssignedProduct>();

        JSONArray data = getJSONArray(jsonObject, COUPON_ASSIGNED_PRODUCTS);

        for (int i = 0; i < data.length(); i++)
        {
            JSONObject object = data.getJSONObject(i);

            CouponAssignedProduct couponAssignedProduct = new CouponAssignedProduct();

            couponAssignedProduct.setId(getString(object, ID));
            couponAssignedProduct.setProductTitle(getString(object, PRODUCT_TITLE));
            // The product's "address" value is what fills the city field; no separate city key is
            // read.
            couponAssignedProduct.setProductCity(getString(object, "address"));

            couponAssignedProducts.add(couponAssignedProduct);
        }

        return couponAssignedProducts;
    }
}
