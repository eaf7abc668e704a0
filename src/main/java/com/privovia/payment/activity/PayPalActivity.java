/*
 * Takes a currency code, price and property name from its launching intent and runs a single
 * PayPal SDK sale. The SDK's service and payment screen are both started with the one shared
 * static configuration. onCreate starts the service and then opens the SDK payment screen for a
 * result. onActivityResult reads the confirmation JSON. If its state is "approved", it returns
 * RESULT_OK with the transaction id to the caller. Any other state only shows a snackbar.
 * onDestroy stops the service.
 */
package com.privovia.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.util.UIUtil;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPalActivity extends BaseActivity {
    private static final String CONFIG_ENVIRONMENT = "mock";
    private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final String TAG = PayPalActivity.class.getSimpleName();
    private static final String CURRENCY_CODE = "currencyCode";
    private static final String PRICE = "price";
    private static final String PROPERTY_ID = "property_id";
    private static final String PROPERTY_NAME = "property_name";

    /**
     * Shared by the service intent and the payment-screen intent, so both run with the same
     * environment and client id.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(CONFIG_ENVIRONMENT)
            .clientId(CONFIG_CLIENT_ID);

    /*
    Called by {@link PaymentActivity}.class
     */
    public static Intent newInstance(Context context, String currencyCode, String price, String proprtyId, String propertyName) {
        // Extras are keyed by the constants above; getThingToBuy later reads the price, currency
        // and name back, so the price must be a decimal string such as "120.50".
        Intent intent = new Intent(context, PayPalActivity.class);
        intent.putExtra(CURRENCY_CODE, currencyCode);
        intent.putExtra(PRICE, price);
        intent.putExtra(PROPERTY_ID, proprtyId);
        intent.putExtra(PROPERTY_NAME, propertyName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal);
        // The service is started before the payment screen is launched, and both carry the same
        // config.
        paymentService();
        paymentInfo();
    }

    private void paymentInfo() {
        PayPalPayment thingToBuy = getThingToBuy(PayPalPayment.PAYMENT_INTENT_SALE);

        Intent intent = new Intent(this, com.paypal.android.sdk.payments.PaymentActivity.class);

        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);

        intent.putExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_PAYMENT, thingToBuy);

        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    private void paymentService() {
        Intent intent = new Intent(this, PayPalService.class);

        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);

        startService(intent);
    }

    private PayPalPayment getThingToBuy(String paymentIntent) {
        Bundle bundle = getIntent().getExtras();
        // Throws NumberFormatException if the price extra is not numeric, and fails if it is null.
        return new PayPalPayment(new BigDecimal(bundle.getString(PRICE)),
                bundle.getString(CURRENCY_CODE),
                bundle.getString(PROPERTY_NAME),
                paymentIntent);
    }

    @Override
    public void onDestroy() {
        // Stop service when done
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_PAYMENT == requestCode) {
            if (RESULT_OK == resultCode) {
                // A missing confirmation leaves the activity open with no result set.
                PaymentConfirmation confirm =
                        data.getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        JSONObject jsonObject = confirm.toJSONObject();
                        // The transaction id comes from the nested "response" object and is
                        // returned whatever the state turns out to be.
                        String transactionId = jsonObject.getJSONObject("response").getString
                                ("id");
                        Log.d("transactionId", transactionId);
                        Intent iReturn = new Intent();
                        iReturn.putExtra(PaymentActivity.TAG_PAYPAL_TRANSACTION_ID, transactionId);
                        // Only "approved" finishes with RESULT_OK; for any other state the
                        // activity stays open and the state text is shown.
                        if ((jsonObject.getJSONObject("response").getString("state")).equals("approved")) {
                            setResult(RESULT_OK, iReturn);
                            finish();
                        } else {
                            UIUtil.showLongSnackBar(this, jsonObject.getJSONObject("response")
                                    .getString("state"));
                        }
                    } catch (JSONException e) {
                        // A confirmation without the expected keys is only logged, and no result
                        // is set.
                        Log.d(TAG, e.getMessage());
                    }
                }
            } else {
                // Every non-OK result code from the SDK screen is reported to the caller as
                // RESULT_CANCELED.
                Log.d(TAG, "Failed");
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
}
