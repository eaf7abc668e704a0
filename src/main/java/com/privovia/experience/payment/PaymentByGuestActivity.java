/*
 * Lets a guest pay for an experience booking by PayPal, by plain credit card or by Stripe, then
 * shows a success dialog. newInstance packs ten strings into the launch intent, and onCreate reads
 * them into fields and wires the three checkboxes and the Pay Now button to onClick. The
 * checkboxes set PaymentBy and show or hide the card entry view. Pay Now either starts
 * PayPalActivity and waits in onActivityResult, or posts the card details directly. Every path
 * ends in makePaymentRequest, with the progress bar shown by the caller and dismissed in either
 * callback.
 */
package com.privovia.experience.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privovia.R;
import com.privovia.createexperience.parser.EmptyParser;
import com.privovia.customview.CreditCardView;
import com.privovia.customview.CustomProgressBar;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.payment.activity.PayPalActivity;
import com.privovia.payment.fragment.PaymentSuccessFragment;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.HashMap;

import org.json.JSONException;

public class PaymentByGuestActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that ties the PayPal launch in proceedGuestToPay to its result in
     * onActivityResult.
     */
    private static final int PAYPAL_PAYMENT_REQUEST = 100;
    LinearLayout CreditCardLayout, StripeCardLayout;
    TextView PayNow;
    CheckBox Paypal, Stripe, Credit;
    CreditCardView mCreditCardView;
    /**
     * Current payment choice, compared against the TAG_ constants. It starts as "Paypal", so Pay
     * Now takes the PayPal path if the guest never touches a checkbox.
     */
    private String PaymentBy = "Paypal";
    private String CronId, EnquiryId, ExpId, HostId, ExpCurrencyCode, UserId, ExpTitle;
    /**
     * Amounts are kept as the strings received. ActualAmount is sent as total_price on all three
     * paths, and AmountConvertedToUsd is used only as the PayPal checkout amount. HostExpPrice is
     * sent as exp_price for PayPal and credit card.
     */
    private String ActualAmount, AmountConvertedToUsd, HostExpPrice;
    /**
     * Extra key whose value in the PayPal result intent is read as the transaction id.
     */
    public static final String TAG_PAYPAL_TRANSACTION_ID = "paypal_activity";
    CustomProgressBar progressBar;
    private static final String TAG_PAYPAL = "Paypal";
    private static final String TAG_CREDIT = "Credit";
    private static final String TAG_STRIPE = "Stripe";


    /**
     * Bundle keys shared by newInstance and getBundleArugments; renaming one side alone would
     * leave the matching field null.
     */
    private static final String CRON_ID = "CRON_ID";
    private static final String ENQUIRY_ID = "ENQUIRY_ID";
    private static final String EXP_CURRENCY_CODE = "EXP_CURRENCY_CODE";
    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String HOST_ID = "HOST_ID";
    private static final String EXP_TITLE = "EXP_TITLE";
    private static final String PAYABLE_AMOUNT = "PAYABLE_AMOUNT";
    private static final String CONVERTED_PAYABLE_AMOUNT = "CONVERTED_PAYABLE_AMOUNT";
    private static final String HOST_EXP_PRICE = "HOST_EXP_PRICE";

    /**
     * Start the activity with this intent so every key read in getBundleArugments is present; an
     * argument passed as null stays null in its field.
     */
    public static Intent newInstance(Context mContext, String cron_id, String enquiry_id, String exp_currency_code, String user_id,
                                     String exp_id, String host_id, String exp_title, String payableAmount,
                                     String convertedPayableAmount, String host_exp_price) {
        Intent intent = new Intent(mContext, PaymentByGuestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CRON_ID, cron_id);
        bundle.putString(ENQUIRY_ID, enquiry_id);
        bundle.putString(EXP_CURRENCY_CODE, exp_currency_code);
        bundle.putString(USER_ID, user_id);
        bundle.putString(EXP_ID, exp_id);
        bundle.putString(HOST_ID, host_id);
        bundle.putString(EXP_TITLE, exp_title);
        bundle.putString(PAYABLE_AMOUNT, payableAmount);
        bundle.putString(CONVERTED_PAYABLE_AMOUNT, convertedPayableAmount);
        bundle.putString(HOST_EXP_PRICE, host_exp_price);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_guest_payment);
        // The progress bar and the card view are created before the views are wired, so both exist
        // by the time any click handler uses them.
        progressBar = new CustomProgressBar(PaymentByGuestActivity.this);
        mCreditCardView = new CreditCardView(this);
        setupToolBar();
        // Arguments are read before listeners are attached, so no click can reach a payment path
        // with unset ids or amounts.
        getBundleArugments();
        getUIComponent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guest_credit_checked:
                onCreditChecked();
                break;
            case R.id.guest_paypal_checked:
                onPayPalChecked();
                break;
            case R.id.guest_stripe_checked:
                onStripChecked();
                break;
            case R.id.guest_tv_payNow:
                proceedGuestToPay();
                break;
        }
    }

    /**
     * Dispatches on PaymentBy. PayPal needs no card data and hands off to PayPalActivity in US
     * dollars. Credit and Stripe both require the card view to report a number other than -1 and a
     * non-empty CVV; otherwise a toast asks for card details and nothing is sent.
     */
    private void proceedGuestToPay() {
        if (PaymentBy.equals(TAG_PAYPAL)) {
            Log.d("proceedToPay", "PayPal");
            // The server call for PayPal happens later, in onActivityResult, once the PayPal
            // screen returns a transaction id.
            startActivityForResult(PayPalActivity.newInstance(this, "USD", AmountConvertedToUsd, ExpId, ExpTitle), PAYPAL_PAYMENT_REQUEST);
        } else if (mCreditCardView.getCreditCardNumber() != -1 && !mCreditCardView.getCreditCardCVV().isEmpty()) {
            if (PaymentBy.equals(TAG_CREDIT)) {
                Log.d("proceedToPay", "Credit");
                // The view reports the card number as a long, with -1 treated as no number; it is
                // sent as its decimal string.
                long creditNumber = mCreditCardView.getCreditCardNumber();
                String creditCardNumber = "";
                if (creditNumber != -1) {
                    creditCardNumber = String.valueOf(creditNumber);
                }
                String expYear = mCreditCardView.getExpiryYear();
                String expMonth = mCreditCardView.getExpiryMonth();
                String sRCreditCardNumber = mCreditCardView.getCreditCardCVV();
                progressBar.showProgress();
                String email = AppPreference.getString(this, "useremail");
                // The credit-card form carries HostExpPrice as exp_price, and CreditCardParams
                // looks up the user currency itself.
                HashMap<String, String> params = CreditCardParams(CronId, email, creditCardNumber, String.valueOf(expMonth),
                        String.valueOf(expYear), String.valueOf(sRCreditCardNumber), HostExpPrice);
                makePaymentRequest(params, WebConstants.PAY_GUEST_THROUGH_CREDIT_CARD, getResources().getString(R.string.credit_card));
            }
            // This is a separate if rather than else-if, but PaymentBy holds one value, so at most
            // one of the two card branches runs.
            if (PaymentBy.equals(TAG_STRIPE)) {
                Log.d("proceedToPay", "Stripe");
                long creditNumber = mCreditCardView.getCreditCardNumber();
                String creditCardNumber = "";
                if (creditNumber != -1) {
                    creditCardNumber = String.valueOf(creditNumber);
                }
                String expYear = mCreditCardView.getExpiryYear();
                String expMonth = mCreditCardView.getExpiryMonth();
                String sRCreditCardNumber = mCreditCardView.getCreditCardCVV();
                progressBar.showProgress();
                // Stripe reads the app currency here and passes it in, and it sends ActualAmount
                // rather than HostExpPrice as exp_price.
                String currencyCode = AppPreference.getAppCurrency(this);
                String email = AppPreference.getString(this, "useremail");
                HashMap<String, String> params = StripeParams(CronId, email, ExpCurrencyCode, EnquiryId, currencyCode,
                        ActualAmount, creditCardNumber, String.valueOf(expMonth), String.valueOf(expYear),
                        String.valueOf(sRCreditCardNumber));
                makePaymentRequest(params, WebConstants.PAY_GUEST_THROUGH_STRIPE, getString(R.string.stripe));
            }
        } else {
            Toast.makeText(this, "Enter your card details to pay!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the PayPal request triggers the server call. A cancelled PayPal
        // screen leaves the activity unchanged, with no progress shown.
        if (PAYPAL_PAYMENT_REQUEST == requestCode) {
            if (resultCode == RESULT_OK) {
                progressBar.showProgress();
                String transactionId = data.getExtras().getString(TAG_PAYPAL_TRANSACTION_ID);
                String payerEmail = AppPreference.getString(this, "useremail");

                HashMap<String, String> params = PayPalParams(transactionId, payerEmail, HostExpPrice, CronId);

                makePaymentRequest(params, WebConstants.PAY_GUEST_THROUGH_PAYPAL, getString(R.string.paypal));
            }
        }
    }


    /**
     * Builds the credit-card form, mostly from fields set in getBundleArugments. creditvalue and
     * cardType are fixed strings from resources, not user input.
     */
    private HashMap<String, String> CreditCardParams(String cron_id, String email, String credit_plan_card_number, String expMonth, String expYear,
                                                     String sRCreditCardNumber, String host_exp_price) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserId);
        params.put("exp_currencycode", ExpCurrencyCode);
        params.put("exp_id", ExpId);
        params.put("enquiry_id", EnquiryId);
        params.put("user_currencycode", AppPreference.getAppCurrency(this));
        params.put("currency_cron_id", cron_id);
        params.put("cardNumber", credit_plan_card_number);
        params.put("CCExpMonth", expMonth);
        params.put("CCExpYear", expYear);
        params.put("creditCardIdentifier", sRCreditCardNumber);
        params.put("total_price", ActualAmount);
        params.put("email", email);
        params.put("creditvalue", getResources().getString(R.string.authorise));
        params.put("cardType", getResources().getString(R.string.visa));
        params.put("exp_price", host_exp_price);
        return params;
    }

    /**
     * The CronId and EnquiryId parameters shadow the fields of the same name. total_price reads
     * the ActualAmount field while exp_price uses the actualAmount argument, which the only caller
     * fills with that same field.
     */
    private HashMap<String, String> StripeParams(String CronId, String email, String expCurrencyCode, String EnquiryId,
                                                 String currencyCode, String actualAmount, String credit_plan_card_number,
                                                 String expMonth, String expYear, String sRCreditCardNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserId);
        params.put("exp_currencycode", expCurrencyCode);
        params.put("exp_id", ExpId);
        params.put("enquiry_id", EnquiryId);
        params.put("user_currencycode", currencyCode);
        params.put("exp_price", actualAmount);
        params.put("currency_cron_id", CronId);
        params.put("cardNumber", credit_plan_card_number);
        params.put("CCExpMonth", expMonth);
        params.put("CCExpYear", expYear);
        params.put("total_price", ActualAmount);
        params.put("email", email);
        params.put("creditCardIdentifier", sRCreditCardNumber);
        return params;
    }

    /**
     * Of the three forms, only this one sends host_id and exp_title, and it sends the email as
     * payer_email rather than email.
     */
    private HashMap<String, String> PayPalParams(String transactionId, String payerEmail, String host_exp_price, String CronId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("txn_id", transactionId);
        params.put("enquiry_id", EnquiryId);
        params.put("exp_title", ExpTitle);
        params.put("exp_price", host_exp_price);
        params.put("currency_cron_id", CronId);
        params.put("user_id", UserId);
        params.put("host_id", HostId);
        params.put("exp_id", ExpId);
        params.put("payer_email", payerEmail);
        params.put("total_price", ActualAmount);
        params.put("user_currencycode", AppPreference.getAppCurrency(this));
        return params;
    }


    /**
     * Posts params to the endpoint named by tag. onSuccess ignores its data, and PayBy is only the
     * method label shown in the success dialog, whose amount is always ActualAmount in the app
     * currency.
     */
    public void makePaymentRequest(HashMap<String, String> params, String tag, final String PayBy) {
        WebRequestHelper.makeRequest(2, tag, params, new EmptyParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                progressBar.dismissProgress();
                final PaymentSuccessFragment fragment = PaymentSuccessFragment.newInstance(ActualAmount, AppPreference.getAppCurrency(getApplicationContext()), PayBy);
                fragment.setPaymentSuccessFragmentListener(new PaymentSuccessFragment.PaymentSuccessFragmentListener() {
                    @Override
                    public void onDonePressed() {
                        fragment.dismiss();
                        PaymentByGuestActivity.this.finish();
                    }
                });
                // Made non-cancelable so the only way out is Done, which dismisses the dialog and
                // finishes this activity.
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), fragment.getTag());

            }

            @Override
            public void onFailed(String error) throws JSONException {
                progressBar.dismissProgress();
                // On failure the activity stays open with the server's message in a snackbar, and
                // Pay Now can be pressed again.
                UIUtil.showLongSnackBar(PaymentByGuestActivity.this, error);
            }

        });
    }

    /**
     * The toolbar's back arrow just finishes the activity, abandoning any payment not yet sent.
     */
    public void setupToolBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.guest_listing_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.guest_tv_title_listing);
        title.setText(R.string.guestPay_experience);
    }

    /**
     * Each of the three handlers sets PaymentBy and leaves only its own checkbox checked, so the
     * checkboxes behave as a single choice.
     */
    public void onCreditChecked() {
        PaymentBy = TAG_CREDIT;
        Credit.setChecked(true);
        Stripe.setChecked(false);
        Paypal.setChecked(false);
        // Credit and Stripe attach the card entry view to their own layout, and the PayPal handler
        // removes it from both.
        mCreditCardView.addCreditCardView(CreditCardLayout);
    }

    public void onStripChecked() {
        PaymentBy = TAG_STRIPE;
        Credit.setChecked(false);
        Stripe.setChecked(true);
        Paypal.setChecked(false);
        mCreditCardView.addCreditCardView(StripeCardLayout);
    }

    public void onPayPalChecked() {
        PaymentBy = TAG_PAYPAL;
        Credit.setChecked(false);
        Stripe.setChecked(false);
        Paypal.setChecked(true);
        mCreditCardView.removeCreditCardView(CreditCardLayout);
        mCreditCardView.removeCreditCardView(StripeCardLayout);
    }

    private void getBundleArugments() {
        CronId = getIntent().getStringExtra(CRON_ID);
        EnquiryId = getIntent().getStringExtra(ENQUIRY_ID);
        ExpCurrencyCode = getIntent().getStringExtra(EXP_CURRENCY_CODE);
        UserId = getIntent().getStringExtra(USER_ID);
        ExpId = getIntent().getStringExtra(EXP_ID);
        HostId = getIntent().getStringExtra(HOST_ID);
        ExpTitle = getIntent().getStringExtra(EXP_TITLE);
        ActualAmount = getIntent().getStringExtra(PAYABLE_AMOUNT);
        AmountConvertedToUsd = getIntent().getStringExtra(CONVERTED_PAYABLE_AMOUNT);
        HostExpPrice = getIntent().getStringExtra(HOST_EXP_PRICE);
    }

    private void getUIComponent() {
        CreditCardLayout = (LinearLayout) findViewById(R.id.guest_credit_layout);
        StripeCardLayout = (LinearLayout) findViewById(R.id.guest_stripe_layout);
        Credit = (CheckBox) findViewById(R.id.guest_credit_checked);
        Stripe = (CheckBox) findViewById(R.id.guest_stripe_checked);
        Paypal = (CheckBox) findViewById(R.id.guest_paypal_checked);
        PayNow = (TextView) findViewById(R.id.guest_tv_payNow);
        Credit.setOnClickListener(this);
        Stripe.setOnClickListener(this);
        Paypal.setOnClickListener(this);
        PayNow.setOnClickListener(this);
    }
}
