/*
 * Lets a host pay the admin amount for an experience by PayPal or by Stripe card entry, then
 * confirms the payment to the backend. newInstance builds the launch intent, and onCreate reads
 * those extras back into fields and wires the two checkboxes and the pay button to onClick. PayPal
 * is the starting method, and choosing Stripe attaches the card form. PayPal goes through
 * PayPalActivity and onActivityResult before the backend call, while Stripe sends the card fields
 * at once. Both paths end in makePaymentRequest, which shows a success dialog that closes the
 * screen, or a snackbar with the error.
 */
package com.privovia.explisting.payment;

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

public class PaymentByHostActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Request code that ties the result in onActivityResult to the PayPal launch in
     * proceedHostToPay.
     */
    private static final int PAYPAL_PAYMENT_REQUEST = 100;
    /**
     * Extra key that onActivityResult reads the PayPal transaction id from.
     */
    public static final String TAG_PAYPAL_TRANSACTION_ID = "paypal_activity";
    private static final String TAG_PAYPAL = "Paypal";
    private static final String TAG_STRIPE = "Stripe";
    LinearLayout StripeCardLayout;
    CheckBox Stripe, Paypal;
    CreditCardView mCreditCardView;
    TextView PayNow;
    CustomProgressBar progressBar;
    /**
     * Selected payment method, either TAG_PAYPAL or TAG_STRIPE. It starts as PayPal, so pressing
     * pay before touching either checkbox opens PayPal.
     */
    private String PaymentBy = TAG_PAYPAL;

    /**
     * Filled from the launch intent in onCreate. Any extra that was not supplied stays null and is
     * put into the request maps as null.
     */
    private String Commission, CommissionType, AdminAmountInUSD, AppCurrencyAdminAmount, UserId, ExpId, ExpTitle;
    /**
     * Extra keys shared by newInstance and onCreate; both sides must use the same constants for
     * the values to survive the trip.
     */
    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String EXP_TITLE = "EXP_TITLE";
    private static final String COMMISSION = "ADMIN_COMMISSION";
    private static final String COMMISSION_TYPE = "COMMISSION_TYPE";
    private static final String APP_CURRENCY_ADMIN_AMOUNT = "APP_CURRENCY_ADMIN_AMOUNT";
    private static final String ADMIN_AMOUNT_IN_USD = "ADMIN_AMOUNT_IN_USD";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_host_payment);
        progressBar = new CustomProgressBar(this);
        // The card view is created here but is attached to the layout only when Stripe is chosen.
        mCreditCardView = new CreditCardView(this);

        setupToolBar();
        UserId = getIntent().getStringExtra(USER_ID);
        ExpId = getIntent().getStringExtra(EXP_ID);
        ExpTitle = getIntent().getStringExtra(EXP_TITLE);
        AppCurrencyAdminAmount = getIntent().getStringExtra(APP_CURRENCY_ADMIN_AMOUNT);
        AdminAmountInUSD = getIntent().getStringExtra(ADMIN_AMOUNT_IN_USD);
        Commission = getIntent().getStringExtra(COMMISSION);
        CommissionType = getIntent().getStringExtra(COMMISSION_TYPE);

        StripeCardLayout = findViewById(R.id.host_stripe_layout);
        Stripe = findViewById(R.id.host_stripe_checked);
        Paypal = findViewById(R.id.host_paypal_checked);
        PayNow = findViewById(R.id.host_tv_payNow);

        Stripe.setOnClickListener(this);
        Paypal.setOnClickListener(this);
        PayNow.setOnClickListener(this);

    }

    /**
     * Builds the launch intent so that every extra onCreate reads is set. The amounts and
     * commission travel as strings and are forwarded without parsing.
     */
    public static Intent newInstance(Context context, String UserId, String ExpId, String ExpTitle, String app_currency_admin_amount, String admin_amount_in_usd, String commission, String commission_type)
    {
        Intent intent = new Intent(context, PaymentByHostActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString(USER_ID, UserId);
        bundle.putString(EXP_ID, ExpId);
        bundle.putString(EXP_TITLE, ExpTitle);
        bundle.putString(APP_CURRENCY_ADMIN_AMOUNT, app_currency_admin_amount);
        bundle.putString(ADMIN_AMOUNT_IN_USD, admin_amount_in_usd);
        bundle.putString(COMMISSION, commission);
        bundle.putString(COMMISSION_TYPE, commission_type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.host_stripe_checked:
                onStripChecked();
                break;
            case R.id.host_paypal_checked:
                onPayPalChecked();
                break;
            case R.id.host_tv_payNow:
                proceedHostToPay();
                break;
            default:
                break;
        }
    }

    private void proceedHostToPay()
    {
        // PayPal needs no validation here and is always charged in USD using AdminAmountInUSD. Its
        // result arrives later in onActivityResult.
        if (PaymentBy.equals(TAG_PAYPAL))
        {
            Log.d("proceedToPay", "PayPal" );
            startActivityForResult(PayPalActivity.newInstance(this, "USD", AdminAmountInUSD ,ExpId,ExpTitle), PAYPAL_PAYMENT_REQUEST);
        } else
        {
            // A card number of -1 or an empty CVV stops the payment with a toast, and no request
            // is made.
            if (mCreditCardView.getCreditCardNumber() == -1 || mCreditCardView.getCreditCardCVV().isEmpty())
            {
                Toast.makeText(this, "Enter your card details to pay!", Toast.LENGTH_SHORT).show();
            } else
            {
                if (PaymentBy.equals(TAG_STRIPE))
                {
                    Log.d("proceedToPay", "Stripe" );
                    mCreditCardView.getCardType();
                    long cardNumber = mCreditCardView.getCreditCardNumber();
                    String cardNumb = cardNumber != -1 ? String.valueOf(cardNumber) : "";
                    String expiryYear = mCreditCardView.getExpiryYear();
                    String expiryMonth = mCreditCardView.getExpiryMonth();
                    String cvv = mCreditCardView.getCreditCardCVV();
                    // The progress bar shown here is dismissed by either callback in
                    // makePaymentRequest.
                    progressBar.showProgress();
                    // The Stripe request carries the stored user email alongside the card fields.
                    makePaymentRequest(StripeParams(AppPreference.getString(this, "useremail"), cardNumb, String.valueOf(expiryMonth), String.valueOf(expiryYear), String.valueOf(cvv)),
                            WebConstants.PAY_HOST_THROUGH_STRIPE,getResources().getString(R.string.stripe));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the PayPal request reaches the backend. A cancelled PayPal flow
        // leaves the screen as it was, and no request is made.
        if (PAYPAL_PAYMENT_REQUEST == requestCode)
        {
            if (resultCode == RESULT_OK)
            {
                progressBar.showProgress();
                // Requires data with extras on RESULT_OK. The id read here is sent to the backend
                // as txn_id.
                String paypalTxnId = data.getExtras().getString(TAG_PAYPAL_TRANSACTION_ID);
                makePaymentRequest(PayPalParams(paypalTxnId, AppPreference.getString(this, "useremail")), WebConstants.PAY_HOST_THROUGH_PAYPAL,getResources().getString(R.string.paypal));
            }
        }
    }

    /**
     * Builds the Stripe confirmation body. For example, with AdminAmountInUSD of "25.00",
     * hosting_price, amount and total_price are all "25.00". The method name comes from the stripe
     * string resource.
     */
    private HashMap<String, String> StripeParams(String email, String cardNumb, String expiryMonth, String expiryYear, String cardCvv)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("exp_id", ExpId);
        params.put("host_id", UserId);
        params.put("payment_method",getResources().getString(R.string.stripe));
        params.put("commission", Commission);
        params.put("commission_type", CommissionType);
        params.put("hosting_price", AdminAmountInUSD);
        params.put("amount", AdminAmountInUSD);
        params.put("total_price", AdminAmountInUSD);
        params.put("email", email);
        params.put("cardNumber", cardNumb);
        params.put("CCExpMonth", expiryMonth);
        params.put("CCExpYear", expiryYear);
        params.put("creditCardIdentifier", cardCvv);

        return params;
    }

    /**
     * Builds the PayPal confirmation body. It sends the transaction id and payer email instead of
     * card data, and only hosting_price carries the amount.
     */
    private HashMap<String, String> PayPalParams(String pay_txn_id, String pay_email)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("txn_id", pay_txn_id);
        params.put("exp_id", ExpId);
        params.put("hosting_price", AdminAmountInUSD);
        params.put("commission", Commission);
        params.put("commission_type", CommissionType);
        params.put("host_id", UserId);
        params.put("payer_email", pay_email);
        return params;
    }

    /**
     * Posts one payment confirmation and ends the flow. PayBy is only passed on to the success
     * dialog. On success the dialog shows AppCurrencyAdminAmount in the app currency, not the USD
     * amount sent, and Done dismisses the dialog and closes the activity.
     */
    public void makePaymentRequest(HashMap<String, String> params, String url,String PayBy)
    {
        WebRequestHelper.makeRequest(2, url, params, new EmptyParser(), new IWebServiceCallbacks()
        {
            @Override
            public void onSuccess(Object response) throws JSONException
            {
                progressBar.dismissProgress();
                final PaymentSuccessFragment fragment = PaymentSuccessFragment.newInstance(AppCurrencyAdminAmount, AppPreference.getAppCurrency(getApplicationContext()),PayBy);
                fragment.setPaymentSuccessFragmentListener(new PaymentSuccessFragment.PaymentSuccessFragmentListener()
                {
                    @Override
                    public void onDonePressed()
                    {
                        fragment.dismiss();
                        finish();
                    }
                });
                // Not cancelable, so leaving the dialog requires Done, which also finishes the
                // activity.
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException
            {
                // On failure the screen stays open with the chosen method and any entered card
                // data, so the host can press pay again.
                progressBar.dismissProgress();
                UIUtil.showLongSnackBar(PaymentByHostActivity.this, errorMessage);
            }
        });
    }

    public void setupToolBar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.host_listing_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow closes the screen without sending any payment request.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        TextView title = findViewById(R.id.host_tv_title_listing);
        title.setText(R.string.hostPay_experience);
    }

    /**
     * Keeps the two checkboxes mutually exclusive and attaches the card form inside
     * StripeCardLayout.
     */
    public void onStripChecked()
    {
        PaymentBy = TAG_STRIPE;
        Stripe.setChecked(true);
        Paypal.setChecked(false);
        mCreditCardView.addCreditCardView(StripeCardLayout);
    }

    /**
     * Detaches the card form, so a later pay press opens PayPal whatever card data was entered.
     */
    public void onPayPalChecked()
    {
        PaymentBy = TAG_PAYPAL;
        Stripe.setChecked(false);
        Paypal.setChecked(true);
        mCreditCardView.removeCreditCardView(StripeCardLayout);
    }
}
