/*
 * Sends the payment screen's network requests and hands each parsed result or error message back
 * to the presenter. The gateway status, coupon and wallet requests each build their own parameter
 * map and parser. Trip and listing payments instead choose an endpoint from the card gateway
 * value, build a parameter map and share makeRequest. Every request goes through WebRequestHelper
 * with request type 2, and every success casts the parser's output to the type the presenter
 * callback expects.
 */
package com.privovia.payment.mvp;

import android.util.Log;

import com.privovia.datamodel.CouponAmount;
import com.privovia.datamodel.Payment;
import com.privovia.datamodel.PaymentGatwayStatus;
import com.privovia.datamodel.wallet;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.CouponAmountParser;
import com.privovia.parser.PayementGatwayStatusParser;
import com.privovia.parser.PaymentParser;
import com.privovia.parser.walletParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class PaymentModel implements PaymentContractor.Model {

    /**
     * Receives every success and failure callback; it is set once by the constructor, where the
     * presenter passes itself.
     */
    private  PaymentPresenter mPresenter;

    /**
     * Parameter names sent with trip and listing payments. Payment requests use serviceFee and
     * depositFee, whereas the coupon and wallet requests below spell those keys service_fee and
     * deposit_fee.
     */
    private static final String CARD_TYPE= "cardtype";
    private static final String CARD_NUMBER= "cardnumber";
    private static final String CC_EXP_DAY="cc_exp_day";
    private static final String CC_EXP_YEAR="cc_exp_year";
    private static final String CCV="credit_card_identifier";
    private static final String CREDIT_CARD_VALUE="creditvalue";
    private static final String CURRENCYCODE="currencycode";
    private static final String PROPERTY_ID="property_id";
    private static final String USER_ID="user_id";
    private static final String TOTAL_PRICE="total_price";
    private static final String ENQUIRY_ID="enquiryid";
    private static final String COUPON_CODE="coupon_code";
    private static final String SUBTOTAL="subtotal";
    private static final String COUPON_DISCOUNT_AMT="coupon_discount_amt";
    private static final String SERVICE_FEE="serviceFee";
    private static final String DEPOSIT_FEE="depositFee";
    private static final String WALLET_AMOUNT="wallet_amount";
    private static final String OFFER_TYPE="offer_type";
    /**
     * AUTHORIZE and STRIPE are matched against creditCardValue ignoring case, so "Stripe" and
     * "STRIPE" both pick the Stripe endpoint.
     */
    private static final String AUTHORIZE="authorize";
    private static final String PAYPAL="paypal";
    private static final String STRIPE = "stripe";

    public PaymentModel(PaymentPresenter paymentPresenter) {
        this.mPresenter = paymentPresenter;
    }

    @Override
    public void paymentGateWayStatus() {

        HashMap<String,String> param = new HashMap<>();

        // The result is parsed by PayementGatwayStatusParser. The presenter showed the progress
        // bar in onViewCreated and hides it in either callback.
        WebRequestHelper.makeRequest(2, WebConstants.PAYMENT_GATWAY_STATUS, param, new PayementGatwayStatusParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {

                // The cast relies on PayementGatwayStatusParser producing a PaymentGatwayStatus;
                // any other type throws ClassCastException inside the callback.
                mPresenter.getPaymentGatWayStatus((PaymentGatwayStatus) data);

            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                mPresenter.onError(errorMessage);
            }
        });
    }

    @Override
    public void tripPayment(String propertyID, String userID, String enquiryID, String cardType, String cardNumber,
                            int cardExpDay, int cardExpYear, String cardCVC, String creditCardValue, String currencyCode,
                            String totalPrice,String couponCode,String subTotal,String couponDiscountAmount,String serviceFee,
                            String depositFee,String walletAmount,String offerType)
    {
        // A "stripe" value goes to the Stripe trip endpoint and "authorize" goes to the card
        // endpoint, both with the full eighteen-entry map. creditCardValue must be non-null. Any
        // other value, such as "paypal", sends no request, so the presenter receives no callback.
        if (creditCardValue.equalsIgnoreCase(STRIPE))
            makeRequest(WebConstants.TRIP_PAY_BY_STRIPE, buildParams(propertyID, userID, enquiryID, cardType, cardNumber,
                    cardExpDay, cardExpYear, cardCVC, creditCardValue, currencyCode, totalPrice, couponCode,
                    subTotal,couponDiscountAmount,serviceFee,depositFee,walletAmount,offerType));
        else if (creditCardValue.equalsIgnoreCase(AUTHORIZE))
            makeRequest(WebConstants.TRIP_PAYMENT_BY_CC, buildParams(propertyID, userID, enquiryID, cardType, cardNumber,
                    cardExpDay, cardExpYear, cardCVC, creditCardValue, currencyCode, totalPrice,couponCode,
                    subTotal,couponDiscountAmount,serviceFee,depositFee,walletAmount,offerType));
    }
    @Override
    public void listingPayment(String propertyID, String userID, String enquiryID, String cardType, String cardNumber,
                               int cardExpDay, int cardExpYear, String cardCVC, String creditCardValue, String currencyCode,
                               String totalPrice) {

        // Uses the same gateway choice as tripPayment, but against the listing endpoints and with
        // the eleven-entry map from listParams.
        if (creditCardValue.equalsIgnoreCase(STRIPE))
            makeRequest(WebConstants.LISTING_PAYMENT_BY_STRIPE, listParams(propertyID, userID, enquiryID, cardType,
                    cardNumber, cardExpDay, cardExpYear, cardCVC, creditCardValue, currencyCode, totalPrice));
        else if (creditCardValue.equalsIgnoreCase(AUTHORIZE))
            makeRequest(WebConstants.LISTING_PAYMENT_BY_CC, listParams(propertyID, userID, enquiryID, cardType,
                    cardNumber, cardExpDay, cardExpYear, cardCVC, creditCardValue, currencyCode, totalPrice));
    }

    @Override
    public void mobileCouponApply(String couPon_Code, String product_Id, String sub_Total, String service_fee, String deposit_fee) {

        // Keys are written inline here and differ from the payment constants; for example, this
        // request sends sub_total rather than subtotal.
        HashMap<String,String> param=new HashMap<>();
        param.put("product_id",product_Id);
        param.put("coupon_code",couPon_Code);
        param.put("sub_total",sub_Total);
        param.put("service_fee",service_fee);
        param.put("deposit_fee",deposit_fee);

        // The coupon response is parsed by CouponAmountParser. Success and failure both return
        // through the presenter, which hides the progress bar it showed in onMobileCouponApply.
        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_COUPON_CODE_APPLY, param, new CouponAmountParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                // Unchecked cast that relies on CouponAmountParser returning an ArrayList of
                // CouponAmount.
                mPresenter.onCouponSucess((ArrayList<CouponAmount>) data);
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                mPresenter.onError(errorMessage);
            }
        });
    }

    @Override
    public void mobileWalletApply(String user_id, String product_id, String wallet_amount, String sub_total, String serviceFee, String depositFee) {

        // Wallet application also sends user_id, which the coupon request does not.
        HashMap<String,String> param=new HashMap<>();
        param.put("user_id",user_id);
        param.put("product_id",product_id);
        param.put("wallet_amount",wallet_amount);
        param.put("sub_total",sub_total);
        param.put("service_fee",serviceFee);
        param.put("deposit_fee",depositFee);

        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_WALLET_APPLY, param, new walletParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                // Unchecked cast that relies on walletParser returning an ArrayList of wallet.
                mPresenter.onWalletSucess((ArrayList<wallet>) data);
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {

                // The error is logged before the presenter shows it and hides the progress bar.
                Log.d("Error Wallet",errorMessage);

                mPresenter.onError(errorMessage);
            }
        });

    }

    /**
     * Builds the eleven parameters of a listing payment. Expiry integers become plain decimal text
     * without padding, so day 7 gives "7". String.valueOf turns a null CVC into the text "null"
     * instead of failing.
     */
    public HashMap<String,String> listParams(String propertyID, String userID, String enquiryID,
                                             String cardType, String cardNumber, int cardExpDay, int cardExpYear,
                                             String cardCVC, String creditCardValue, String currencyCode, String totalPrice){
        HashMap<String,String> param = new HashMap<>();
        param.put(PROPERTY_ID,propertyID);
        param.put(USER_ID,userID);
        param.put(CARD_TYPE,cardType);
        param.put(CARD_NUMBER,cardNumber);
        param.put(CC_EXP_DAY,String.valueOf(cardExpDay));
        param.put(CC_EXP_YEAR,String.valueOf(cardExpYear));
        param.put(CCV,String.valueOf(cardCVC));
        param.put(CREDIT_CARD_VALUE,creditCardValue);
        param.put(CURRENCYCODE,currencyCode);
        param.put(TOTAL_PRICE,totalPrice);
        param.put(ENQUIRY_ID, enquiryID);

        return param;
    }
    /**
     * Builds the eighteen trip payment parameters: the eleven listing keys plus coupon code,
     * subtotal, coupon discount, service fee, deposit fee, wallet amount and offer type. HashMap
     * accepts null values, so a missing field is stored as null rather than rejected here.
     */
    public HashMap<String,String> buildParams(String propertyID, String userID, String enquiryID,
                                              String cardType, String cardNumber, int cardExpDay, int cardExpYear,
                                              String cardCVC, String creditCardValue, String currencyCode, String totalPrice,
                                              String couponCode,String subTotal,String couponDiscountAmount,String serviceFee,
                                              String depositFee,String walletAmount,String offerType)
    {
        HashMap<String,String> param = new HashMap<>();
        param.put(PROPERTY_ID,propertyID);
        param.put(USER_ID,userID);
        param.put(CARD_TYPE,cardType);
        param.put(CARD_NUMBER,cardNumber);
        param.put(CC_EXP_DAY,String.valueOf(cardExpDay));
        param.put(CC_EXP_YEAR,String.valueOf(cardExpYear));
        param.put(CCV,String.valueOf(cardCVC));
        param.put(CREDIT_CARD_VALUE,creditCardValue);
        param.put(CURRENCYCODE,currencyCode);
        param.put(TOTAL_PRICE,totalPrice);
        // The trip-only keys follow; listParams stops after ENQUIRY_ID.
        param.put(ENQUIRY_ID, enquiryID);
        param.put(COUPON_CODE,couponCode);
        param.put(SUBTOTAL,subTotal);
        param.put(COUPON_DISCOUNT_AMT,couponDiscountAmount);
        param.put(SERVICE_FEE,serviceFee);
        param.put(DEPOSIT_FEE,depositFee);
        param.put(WALLET_AMOUNT,walletAmount);
        param.put(OFFER_TYPE,offerType);


        return param;
    }
    /**
     * Shared by both payment methods. PaymentParser's result is cast to Payment and passed to
     * onPaymentSuccess, and a failure message goes to onError.
     */
    public void makeRequest(String URL,HashMap<String,String> param)
    {
        WebRequestHelper.makeRequest(2, URL, param , new PaymentParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) {
                mPresenter.onPaymentSuccess((Payment) data);
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                mPresenter.onError(errorMessage);
            }
        });
    }

}
