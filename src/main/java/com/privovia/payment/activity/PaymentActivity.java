/*
 * Drives PayPal checkout for two kinds of payment: a trip (TRIP_PAYMENT) or a listing
 * (LISTING_PAYMENT). newInstance packs the amounts and currency codes into intent extras. onCreate
 * then shows a PaymentFragment built from those extras. When the user picks PayPal,
 * onPayPalPaymentPressed caches the coupon, fee and offer details in fields and launches
 * PayPalActivity for a result. On success, onActivityResult builds form parameters and posts them
 * through WebRequestHelper to a trip or listing endpoint, using those cached fields, which
 * onSaveInstanceState keeps across recreation. A successful server reply shows a
 * PaymentSuccessFragment whose Done button clears the task and opens the home screen.
 */
package com.privovia.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.customview.CustomProgressBar;
import com.privovia.home.activity.HomeActivity;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.PayPalPaymentParser;
import com.privovia.payment.fragment.PaymentFragment;
import com.privovia.payment.fragment.PaymentSuccessFragment;
import com.privovia.payment.interfaces.PaymentActivityInterface;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity implements PaymentActivityInterface {

    private static final int PAYPAL_PAYMENT_REQUEST = 100;
    /**
     * Public because PayPalActivity uses this same key for the transaction id extra it returns.
     */
    public static final String TAG_PAYPAL_TRANSACTION_ID = "paypal_activity";//used in return intent
    private static final String TAG_PAYMENT = "payment";
    private static final String TAG_PAYPAL = "paymentPaypal";
    private static final String TAG_RESULT = "paymentResult";
    private static final String PROPERTY_ID = "property_id";
    private static final String PROPERTY_NAME = "property_name";
    private static final String PRICE = "total_price";
    private static final String TAG_PAYMENT_TYPE = "payment_type";
    private static final String DEPOSIT = "deposit";
    private static final String SERVICE_FEE = "service_fee";
    private static final String SUB_TOTAL = "sub_total";
    private static final String ENQUIRY_ID = "enquiry_id";
    private static final String CONVERTABLE_CURRENCY_CODE = "convertable_currency_code";
    private static final String TAG_PAYPAL_CURRENCY_CODE = "paypal_currency_code";
    private static final String TAG_PAYPAL_CURRENCY_AMT = "paypal_currency_amt";
    private static final String WALLET_BALANCE_AMOUNT = "wallet_balance_amount";
    public static final int LISTING_PAYMENT = 2;
    public static final int TRIP_PAYMENT = 1;
    private static final String HOST_ID = "host_id";
    String walletBalanceAmount;

    private String propertyCurrency;
    CustomProgressBar mCustomProgressBar;
    /**
     * Stays empty unless the payment type is TRIP_PAYMENT; it is sent as "enquiryid" only in the
     * trip parameters.
     */
    String enquiryID = "";
    /**
     * Stays -1 when the launching intent carries no type extra, so neither trip branch runs and
     * the listing path is used.
     */
    private int mPaymentType = -1;
    /**
     * These fields are filled when PayPal is pressed and read later in onActivityResult. The
     * activity can be recreated while the PayPal screen is open, so they are written to and
     * restored from the instance state.
     */
    private String mCouponCode;
    private String mSubTotal;
    private String mDiscountCoupon;
    private String mServiceFee;
    private String mDeposit;
    private String mOfferAmount;
    private String mWalletAmount;
    private String mOfferType;

    public static Intent newInstance(Context context, int type, String property_id, String
            property_name, String deposit, String serviceFee, String subTotl, String enquiryID,
                                     String total_price, String currencyCode, String
                                             paypalCurrencyCode, String paypalCurrencyAmt, String
                                             walletBalanceAmount) {
        // The type is stored as an int; every other value is stored as a String and passed through
        // unparsed.
        Intent intent = new Intent(context, PaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_PAYMENT_TYPE, type);
        bundle.putString(PROPERTY_ID, property_id);
        bundle.putString(PROPERTY_NAME, property_name);
        bundle.putString(DEPOSIT, deposit);
        bundle.putString(SERVICE_FEE, serviceFee);
        bundle.putString(SUB_TOTAL, subTotl);
        bundle.putString(ENQUIRY_ID, enquiryID);
        bundle.putString(CONVERTABLE_CURRENCY_CODE, currencyCode);
        bundle.putString(TAG_PAYPAL_CURRENCY_CODE, paypalCurrencyCode);
        bundle.putString(TAG_PAYPAL_CURRENCY_AMT, paypalCurrencyAmt);
        bundle.putString(PRICE, total_price);
        bundle.putString(WALLET_BALANCE_AMOUNT, walletBalanceAmount);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_layout);
        setupToolBar();
        setTitle(R.string.payment_methods);
        // Restoring these values lets a result that arrives after recreation still use the coupon
        // and offer values from the earlier press.
        if (savedInstanceState != null) {
            mCouponCode = savedInstanceState.getString("state_coupon_code");
            mSubTotal = savedInstanceState.getString("state_sub_total");
            mDiscountCoupon = savedInstanceState.getString("state_discount_coupon");
            mServiceFee = savedInstanceState.getString("state_service_fee");
            mDeposit = savedInstanceState.getString("state_deposit");
            mOfferAmount = savedInstanceState.getString("state_offer_amount");
            mWalletAmount = savedInstanceState.getString("state_wallet_amount");
            mOfferType = savedInstanceState.getString("state_offer_type");
        }

        String propertyId = getIntent().getStringExtra(PROPERTY_ID);
        String price = getIntent().getStringExtra(PRICE);
        Log.d("Price", getIntent().getStringExtra(PRICE));
        String subTotal = getIntent().getStringExtra(SUB_TOTAL);
        walletBalanceAmount = getIntent().getStringExtra(WALLET_BALANCE_AMOUNT);
        String deposit = getIntent().getStringExtra(DEPOSIT);
        String servicefees = getIntent().getStringExtra(SERVICE_FEE);
        propertyCurrency = getIntent().getStringExtra(CONVERTABLE_CURRENCY_CODE);
        mPaymentType = getIntent().getIntExtra(TAG_PAYMENT_TYPE, -1);
        // Only trip payments carry an enquiry id.
        if (TRIP_PAYMENT == mPaymentType) {
            enquiryID = getIntent().getStringExtra(ENQUIRY_ID);
        }
        // Runs on every onCreate, including recreation, so any restored payment fragment is
        // replaced by a fresh one built from the intent extras.
        addPaymentFragment(propertyId, enquiryID, price, subTotal, deposit, servicefees,
                walletBalanceAmount);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("state_coupon_code", mCouponCode);
        outState.putString("state_sub_total", mSubTotal);
        outState.putString("state_discount_coupon", mDiscountCoupon);
        outState.putString("state_service_fee", mServiceFee);
        outState.putString("state_deposit", mDeposit);
        outState.putString("state_offer_amount", mOfferAmount);
        outState.putString("state_wallet_amount", mWalletAmount);
        outState.putString("state_offer_type", mOfferType);
    }

    private void addPaymentFragment(String propertyId, String enquiryID, String price, String
            subTotal, String deposit, String servicefees, String walletBalanceAmount) {
        PaymentFragment paymentFragment = PaymentFragment.newInstance(mPaymentType, propertyId,
                enquiryID,
                price, subTotal, deposit, servicefees, propertyCurrency, walletBalanceAmount);
        replaceFragment(paymentFragment, TAG_PAYMENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button closes the whole payment flow.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike replaceFragment, this pushes the transaction onto the back stack, so Back removes the
     * added fragment.
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment, tag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // No back stack entry is made, so Back leaves the activity instead of returning to a
        // previous fragment.
        fragmentTransaction.replace(R.id.container, fragment, tag);
        fragmentTransaction.commit();
    }

    @Override
    public void onPayPalPaymentPressed(String couponCode, String subTotl, String discountCoupon,
                                       String serviceFee, String deposit, String offerAmount,
                                       String walletAmount, String offerType) {
        // Cached for onActivityResult, which builds the server parameters from these values after
        // PayPal returns.
        mCouponCode = couponCode;
        mSubTotal = subTotl;
        mDiscountCoupon = discountCoupon;
        mServiceFee = serviceFee;
        mDeposit = deposit;
        mOfferAmount = offerAmount;
        mWalletAmount = walletAmount;
        mOfferType = offerType;
        String price = getIntent().getStringExtra(PRICE);
        String propertyId = getIntent().getStringExtra(PROPERTY_ID);
        String propertyName = getIntent().getStringExtra(PROPERTY_NAME);
        // Listing payments are charged in USD with the total_price extra. Trip payments use the
        // PayPal currency code extra instead.
        String listingCurrencyCode = "USD";
        if (TRIP_PAYMENT == mPaymentType) {
            // For offer type "no", PayPal charges the precomputed PayPal amount. Any other offer
            // type charges mOfferAmount. For example, with type "coupon" and an offer amount of
            // "80.00", PayPal is asked for 80.00 in the PayPal currency.
            if (mOfferType.equals("no")) {
                listingCurrencyCode = getIntent().getStringExtra(TAG_PAYPAL_CURRENCY_CODE);
                price = getIntent().getStringExtra(TAG_PAYPAL_CURRENCY_AMT);
                Log.d("PayPalAmount", price);
            } else {
                listingCurrencyCode = getIntent().getStringExtra(TAG_PAYPAL_CURRENCY_CODE);
                price = mOfferAmount;
            }
        }
        Intent intent = PayPalActivity.newInstance(PaymentActivity.this,
                listingCurrencyCode, price, propertyId,
                propertyName);
        // The result comes back to onActivityResult under this request code.
        startActivityForResult(intent, PAYPAL_PAYMENT_REQUEST);
    }

    @Override
    public void onResultOnPayment(JSONObject result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed PayPal run does nothing here, and the user stays on the payment
        // fragment.
        if (PAYPAL_PAYMENT_REQUEST == requestCode && RESULT_OK == resultCode) {
            // Read under the key that PayPalActivity used when it set RESULT_OK.
            String transactionId = data.getExtras().getString(TAG_PAYPAL_TRANSACTION_ID);
            String userEmail = AppPreference.getString(this, "useremail");
            // The progress bar stays visible until onSuccess or onFailed dismisses it.
            mCustomProgressBar = new CustomProgressBar(this);
            mCustomProgressBar.showProgress();
            String propertyId = getIntent().getStringExtra(PROPERTY_ID);
            String price = getIntent().getStringExtra(PRICE);
            Log.d("Normal Price", price);
            String currencyCode = getIntent().getStringExtra(CONVERTABLE_CURRENCY_CODE);
            // These are the listing defaults: the listing endpoint, the property's currency code
            // and the total_price extra. The trip branch below replaces all three.
            String url = WebConstants.LISTING_PAYMENT_BY_PAYPAL;
            HashMap<String, String> params = getPayPalParams(transactionId, userEmail, price,
                    propertyId);
            if (TRIP_PAYMENT == mPaymentType) {
                currencyCode = getIntent().getStringExtra(TAG_PAYPAL_CURRENCY_CODE);
                url = WebConstants.TRIP_PAYMENT_BY_PAYPAL;
                String paypalPriceAmount;
                // For offer type "coupon" or "wallet", the reported amount is the offer amount.
                // Any other type, including "no", reports the PayPal amount extra, which matches
                // what onPayPalPaymentPressed charged for "no".
                if (mOfferType.equals("coupon") || mOfferType.equals("wallet")) {
                    paypalPriceAmount = mOfferAmount;
                    Log.d("Wallet Price", paypalPriceAmount);
                } else {
                    paypalPriceAmount = getIntent().getStringExtra(TAG_PAYPAL_CURRENCY_AMT);
                    Log.d("Price check currency:", paypalPriceAmount);
                }
                params = getPayPalTripsParams(transactionId, userEmail, paypalPriceAmount,
                        propertyId, mCouponCode, mSubTotal, mServiceFee, mDeposit, mDiscountCoupon,
                        mWalletAmount, mOfferType);
            }

            // The currency code is not in either parameter map; makeRequest adds it.
            makeRequest(url, params, currencyCode);
        }
    }

    private HashMap<String, String> getPayPalParams(String transactionId, String email, String
            rate, String propertyId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("property_id", propertyId);
        params.put("payer_email", email);
        params.put("payment_gross", rate);
        params.put("txn_id", transactionId);
        return params;
    }

    private HashMap<String, String> getPayPalTripsParams(String transactionId, String email, String
            rate, String propertyId, String couponCode, String subTotal, String serviceFee,
                                                        String depositFee, String
                                                                discountCouponAmount, String
                                                                walletAmount, String offerType) {
        // The user id is read from preferences through the application context, not from the
        // activity.
        String userId = AppPreference.getString(BaseApplication.getContext(), "userid");
        HashMap<String, String> params = new HashMap<>();
        // Always set here, because this builder is only called for trip payments, after onCreate
        // has read the enquiry id.
        params.put("enquiryid", enquiryID);
        params.put("user_id", userId);
        params.put("txn_id", transactionId);
        params.put("payer_email", email);
        params.put("property_id", propertyId);
        params.put("payment_gross", rate);
        params.put("coupon_code", couponCode);
        params.put("subtotal", subTotal);
        params.put("serviceFee", serviceFee);
        params.put("depositFee", depositFee);
        params.put("coupon_discount_amt", discountCouponAmount);
        params.put("wallet_amount", walletAmount);
        params.put("offer_type", offerType);
        return params;
    }

    public void makeRequest(String url, final HashMap<String, String> params, String currencyCode) {
        // need to seperately add currenycode
        params.put("currencycode", currencyCode);
        // The callbacks run after the request completes. Both of them dismiss the progress bar
        // created in onActivityResult.
        WebRequestHelper.makeRequest(2, url, params, new PayPalPaymentParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object result) throws JSONException {
                mCustomProgressBar.dismissProgress();

                Log.d("paymentAmount", params.get("payment_gross").toString());
                // The server result is cast to String and shown with the app's currency preference
                // and the PayPal label.
                PaymentSuccessFragment paymentSuccessFragment = PaymentSuccessFragment.newInstance((String) result, AppPreference.getAppCurrency(PaymentActivity.this), getString(R.string.paypal));
                paymentSuccessFragment.setPaymentSuccessFragmentListener(new PaymentSuccessFragment.PaymentSuccessFragmentListener() {
                    @Override
                    public void onDonePressed() {
                        // Both branches clear the task and open the home screen. They differ only
                        // in the "from" extra, "trips" or "listing".
                        if (mPaymentType == TRIP_PAYMENT) {
                            Intent intent = HomeActivity.newInstance(getApplicationContext());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("from", "trips");
                            startActivity(intent);
                        } else {
                            Intent intent = HomeActivity.newInstance(getApplicationContext());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("from", "listing");
                            startActivity(intent);
                        }
                    }
                });
                // Not cancelable, so the dialog can only be left through Done.
                paymentSuccessFragment.setCancelable(false);
                paymentSuccessFragment.show(getSupportFragmentManager(), paymentSuccessFragment.getTag());
            }

            @Override
            public void onFailed(String result) throws JSONException {
                // On failure the server message is shown and the activity stays open; no retry is
                // made.
                mCustomProgressBar.dismissProgress();
                UIUtil.showLongSnackBar(PaymentActivity.this, result);
            }
        });
    }

}
