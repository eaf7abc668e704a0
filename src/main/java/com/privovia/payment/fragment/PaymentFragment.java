/*
 * Runs a booking payment screen, taking its ids and amounts from the arguments that newInstance
 * builds. onViewCreated binds the widgets and hands every registered click to PaymentPresenter,
 * which is built with this fragment as its PaymentContractor.View. The view callbacks below pick a
 * gateway, show or hide the coupon and wallet panels, and store the amounts returned for a coupon
 * or wallet along with the isCouponCodeApply, isWalletApply and offerType flags. proceedToPay
 * reads that shared state to choose the amount to charge. It sends PayPal payments to the hosting
 * PaymentActivity and sends card payments to the presenter once they pass local checks. A
 * successful payment opens a dialog whose listener restarts HomeActivity.
 */
package com.privovia.payment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CreditCardView;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.CouponAmount;
import com.privovia.datamodel.Payment;
import com.privovia.datamodel.PaymentGatwayStatus;
import com.privovia.datamodel.wallet;
import com.privovia.home.activity.HomeActivity;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.payment.interfaces.PaymentActivityInterface;
import com.privovia.payment.mvp.PaymentContractor;
import com.privovia.payment.mvp.PaymentPresenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class PaymentFragment extends BaseFragment implements View.OnClickListener, PaymentContractor.View {

    /**
     * Put as the "from" extra for HomeActivity when mPaymentType is 1, so public for readers of
     * that extra.
     */
    public static final String TRIPS_INTENT = "trips";
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them, so
     * each pair must use the same key.
     */
    private static final String PROPERTY_ID = "property_id";
    private static final String ENQUIRY_ID = "enquiry_id";
    private static final String PAYMENT_TYPE = "payment_type";
    private static final String PROPERTY_CURRENCY = "_property_currency";
    private static final String PRICE = "price";
    private static final String SUB_TOTAL = "sub_total";
    private static final String SERVICE_FEE = "service_fee";
    private static final String DEPOSIT = "deposit";
    private static final String WALLET_BALANCE_AMOUNT = "wallet_balance_amount";

    /*Tags for payment type*/
    private static final String TAG_STRIPE = "Stripe";
    /**
     * Values stored in paymentBy; proceedToPay sends only TAG_PAYPAL to the activity, and both
     * other tags take the card form path.
     */
    private static final String TAG_AUTHORIZE = "authorize";
    private static final String TAG_PAYPAL = "Paypal";

    /**
     * Amounts stay strings as received; onCreate overwrites them from the arguments when arguments
     * exist, and a missing key then yields null.
     */
    String mPrice, subTotal = "", serviceFee = "", deposit = "", walletBalanceAmount;
    String mEnquiryId;
    String mPropertyId;
    /**
     * Stays -1 when no arguments were given; the value 1 makes the success listener open
     * HomeActivity with the trips extra.
     */
    int mPaymentType = -1;
    String mPropertyCurrencyCode;
    String userId;
    CheckBox mCreditCardCheckBox, mPayPalCheckBox, mStripeCheckBox, useWallet;
    TextView mPayNowButton, couponCodeTxt, cashInWalletTxt, totalAmountCoupon, amountDiscount, amountToBePaid,
            subTotalAmountWalletTxt, walletAmountTxt, amountToBePaidWalletTxt;
    PaymentPresenter mPresenter;
    LinearLayout mPayPalCardLayout, mCreditCardLayout, mStripeCardLayout, couponCodeLayout, couponLayout, cashInWalletLayout,
            totalAmountLayout, amountDiscountLayout, amountToBePaidLayout, walletLayout,subTotalAmountWalletLayout,
            walletAmountLayout, amountToBePaidWalletLayout;
    CreditCardView mCreditCardView;
    TextView noPaymentModeText;
    Button applyBtn, cancelBtn, applyWalletBtn, cancelWalletBtn;
    CustomProgressBar progressBar;
    EditText couponCodeEdt;
    /**
     * proceedToPay tests isCouponCodeApply before isWalletApply, so when both are true the coupon
     * amount is charged.
     */
    boolean isUp = false, isCouponCodeApply = false, isWalletApply = false;
    /**
     * Results of the coupon and wallet calls; offerType is one of "no", "coupon" or "wallet" and
     * is passed along with every payment.
     */
    String CouponCode = "", subTotalCoupon = "", discountCoupon = "", balanceAmount = "", couponPrice = "",
            totalAmount, offerType = "no", walletAmount = "", balanceAmountWallet = "", amountToBePaidWallet = "",
    subTotalWalletAmount = "",payPalWalletAmount;
    /**
     * Empty until a gateway check box is chosen; while empty, proceedToPay only asks the user to
     * select a payment mode.
     */
    private String paymentBy = "";
    /**
     * Assigned by casting the host activity, so the host must be a PaymentActivity or the cast
     * throws ClassCastException.
     */
    private PaymentActivityInterface paymentActivityInterface;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress helper and card form are built here, before any view exists, so callbacks
        // made after onViewCreated can use them.
        progressBar = new CustomProgressBar(getActivity());
        mCreditCardView = new CreditCardView(getActivity());
        mPresenter = new PaymentPresenter(PaymentFragment.this);
        // Without arguments every amount and id keeps its field default, and mPaymentType stays
        // -1.
        if (getArguments() != null) {
            mPaymentType = getArguments().getInt(PAYMENT_TYPE);
            mEnquiryId = getArguments().getString(ENQUIRY_ID);
            mPropertyId = getArguments().getString(PROPERTY_ID);
            mPropertyCurrencyCode = getArguments().getString(PROPERTY_CURRENCY);
            mPrice = getArguments().getString(PRICE);
            subTotal = getArguments().getString(SUB_TOTAL);
            serviceFee = getArguments().getString(SERVICE_FEE);
            deposit = getArguments().getString(DEPOSIT);
            walletBalanceAmount =getArguments().getString(WALLET_BALANCE_AMOUNT);
        }
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        userId = AppPreference.getString(Objects.requireNonNull(getActivity()), "userid");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCreditCardCheckBox = view.findViewById(R.id.credit_card_chkbox);
        mStripeCheckBox = view.findViewById(R.id.stripe_chkbox);
        mPayPalCheckBox = view.findViewById(R.id.paypal_chkbox);
        mPayNowButton = view.findViewById(R.id.paynow_tv);
        couponCodeTxt = view.findViewById(R.id.couponCode_txt);
        couponCodeLayout = view.findViewById(R.id.couponCard_layout);
        mPayPalCardLayout = view.findViewById(R.id.paypal_card_layout);
        mCreditCardLayout = view.findViewById(R.id.credit_card_layout);
        mStripeCardLayout = view.findViewById(R.id.stripe_card_layout);
        noPaymentModeText = view.findViewById(R.id.no_payment_text);
        couponLayout   = view.findViewById(R.id.coupon_layout);
        couponCodeEdt = view.findViewById(R.id.coupon_code_edt);
        applyBtn = view.findViewById(R.id.apply_btn);
        cancelBtn = view.findViewById(R.id.cancel_btn);
        totalAmountCoupon = view.findViewById(R.id.total_amount_coupon);
        amountDiscount = view.findViewById(R.id.amount_discount);
        amountToBePaid = view.findViewById(R.id.amount_to_be_paid);
        totalAmountLayout  = view.findViewById(R.id.total_amount_layout);
        amountDiscountLayout = view.findViewById(R.id.amount_discount_layout);
        amountToBePaidLayout = view.findViewById(R.id.amount_to_be_paid_layout);
        cashInWalletLayout  = view.findViewById(R.id.cash_in_wallet_layout);
        cashInWalletTxt =  view.findViewById(R.id.cash_in_wallet_txt);
        walletLayout =  view.findViewById(R.id.wallet_layout);
        useWallet = view.findViewById(R.id.use_wallet);
        applyWalletBtn = view.findViewById(R.id.apply_wallet_btn);
        cancelWalletBtn = view.findViewById(R.id.cancel_wallet_btn);
        subTotalAmountWalletTxt = view.findViewById(R.id.sub_total_amount_wallet);
        walletAmountTxt = view.findViewById(R.id.wallet_amount_txt);
        amountToBePaidWalletTxt = view.findViewById(R.id.amount_to_be_paid_wallet);
        subTotalAmountWalletLayout = view.findViewById(R.id.sub_total_amount_wallet_layout);
        walletAmountLayout = view.findViewById(R.id.wallet_amount_layout);
        amountToBePaidWalletLayout = view.findViewById(R.id.amount_to_be_paid_wallet_layout);
        // The label joins the currency code and balance from the arguments, e.g. "USD" and "25.00"
        // give "Use Wallet (USD 25.00)".
        useWallet.setText("Use Wallet ("+mPropertyCurrencyCode+" "+walletBalanceAmount+")");
        /*Click listeners*/
        mCreditCardCheckBox.setOnClickListener(this);
        mStripeCheckBox.setOnClickListener(this);
        mPayPalCheckBox.setOnClickListener(this);
        couponCodeTxt.setOnClickListener(this);
        cashInWalletTxt.setOnClickListener(this);
        applyBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        applyWalletBtn.setOnClickListener(this);
        cancelWalletBtn.setOnClickListener(this);
        mPayNowButton.setOnClickListener(this);
        // Set before the presenter calls below, so a PayPal choice made after this point can reach
        // the activity.
        paymentActivityInterface = (PaymentActivity) getActivity();
        // setNoPaymentMode runs on the visibilities as inflated; LoadView runs it again after it
        // applies the gateway statuses.
        mPresenter.onViewCreated();
        setNoPaymentMode();
        mPresenter.onPaymentCreated(mPaymentType);
    }

    @Override
    public void onCreditCardChecked() {
        // The three check boxes act as one radio group: each handler checks its own box, clears
        // the other two and sets paymentBy.
        paymentBy = TAG_AUTHORIZE;
        mCreditCardCheckBox.setChecked(true);
        mStripeCheckBox.setChecked(false);
        mPayPalCheckBox.setChecked(false);
        // The credit card layout is handed to the shared mCreditCardView, whose getters
        // proceedToPay reads on the card path.
        mCreditCardView.addCreditCardView(mCreditCardLayout);
    }

    @Override
    public void onStripChecked() {
        // Stripe shares the card checks and the presenter call with the authorize gateway,
        // differing only in the tag sent as paymentBy.
        paymentBy = TAG_STRIPE;
        mCreditCardCheckBox.setChecked(false);
        mStripeCheckBox.setChecked(true);
        mPayPalCheckBox.setChecked(false);
        mCreditCardView.addCreditCardView(mStripeCardLayout);
    }

    @Override
    public void onPayPalChecked() {
        paymentBy = TAG_PAYPAL;
        mCreditCardCheckBox.setChecked(false);
        mStripeCheckBox.setChecked(false);
        mPayPalCheckBox.setChecked(true);
        // PayPal reads no card fields, so the form is removed from both card layouts.
        mCreditCardView.removeCreditCardView(mStripeCardLayout);
        mCreditCardView.removeCreditCardView(mCreditCardLayout);
    }

    @Override
    public void showProgressBar() {
        progressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        progressBar.dismissProgress();
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void onClick(View view) {
        // Each registered view, from check boxes to apply, cancel and pay buttons, goes through
        // the presenter, which chooses the matching callback.
        mPresenter.onViewClicked(view);
    }

    /**
     * Builds the payment from paymentBy and the coupon and wallet flags, and shows a snackbar for
     * the first failed check, so at most one message appears per press.
     */
    @Override
    public void proceedToPay() {
        if (!paymentBy.equals("")) {
            if (paymentBy.equals(TAG_PAYPAL) && paymentActivityInterface != null) {
                // The charged amount is chosen in order: balanceAmount with a coupon,
                // payPalWalletAmount with a wallet, otherwise mPrice from the arguments.
                if (isCouponCodeApply)
                    paymentActivityInterface.onPayPalPaymentPressed(CouponCode, subTotal, discountCoupon,
                            serviceFee, deposit, balanceAmount,walletAmount,offerType);
                else if (isWalletApply) {
                    paymentActivityInterface.onPayPalPaymentPressed(CouponCode, subTotal, discountCoupon,
                            serviceFee, deposit, payPalWalletAmount,walletAmount,offerType);
                }
                else
                    paymentActivityInterface.onPayPalPaymentPressed(CouponCode, subTotal, discountCoupon,
                            serviceFee, deposit, mPrice,walletAmount,offerType);
            } else {
                // Card path, used for the authorize and Stripe tags, and also for a PayPal tag
                // when paymentActivityInterface is null.
                String user_id = AppPreference.getString((Objects.requireNonNull(getActivity())), "userid");
                String property_id = mPropertyId;
                String enquiry_id = mEnquiryId;
                String currency_code = AppPreference.getString(getActivity(), "currency_code");
                String card_type = mCreditCardView.getCardType();
                long ccnLong = mCreditCardView.getCreditCardNumber();
                String number;
                // getCreditCardNumber returns -1 for no number, which becomes "" here instead of
                // the text "-1".
                if (ccnLong != -1)
                    number = String.valueOf(ccnLong);
                else {
                    number = "";
                }
                String year = mCreditCardView.getExpiryYear();
                String month = mCreditCardView.getExpiryMonth();
                // An empty CVV means none was entered; that case is caught before any length check.
                String evv = mCreditCardView.getCreditCardCVV();
                String payment_type_spinner = mCreditCardView.getCardTypeSpinner();
                Calendar calendarObj = Calendar.getInstance();
                calendarObj.set(Calendar.MONTH, Calendar.FEBRUARY);
                // Check order: a card type is chosen, a number is present, the type is recognised,
                // the type matches the spinner, a CVV is present, the CVV length fits, then year
                // and month are picked.
                if (payment_type_spinner.equals(getString(R.string.select_card_type))) {
                    UIUtil.showShortSnackBar(getActivity(), getString(R.string.card_type_empty));
                } else if (card_type.equals("EMPTY")) {
                    UIUtil.showShortSnackBar(getActivity(), getString(R.string.ccn_empty));
                } else if (card_type.equals("unknown")) {
                    // "unknown" from the card view means the number matched no type, reported as
                    // an invalid card, not a type mismatch.
                    invalidCard();
                } else if (!card_type.equals(payment_type_spinner)) {
                    UIUtil.showShortSnackBar(getActivity(), getString(R.string.invalid_card_type));
                } else {
                    if (evv.isEmpty()) {
                        UIUtil.showShortSnackBar(getActivity(), getString(R.string.evv_empty));
                    } else {
                        // Visa, Mastercard and Discover need a three-digit CVV; e.g. Visa with CVV
                        // "12" stops at invalidCVV before the date checks.
                        if ((payment_type_spinner.equals(getString(R.string.visa)) ||
                                payment_type_spinner.equals(getString(R.string.mastercard)) ||
                                payment_type_spinner.equals(getString(R.string.discover)))) {
                            if (evv.length() != 3)
                                invalidCVV();
                            else if (year.equals(getString(R.string.year))) {
                                UIUtil.showShortSnackBar(getActivity(), getString(R.string.select_exp_year));
                            } else if (month.equals(getString(R.string.exp_month))) {
                                UIUtil.showShortSnackBar(getActivity(), getString(R.string.select_exp_month));
                            } else {
                                // Integer.parseInt runs only after both placeholders are ruled
                                // out, and throws NumberFormatException on any non-numeric value;
                                // the amount argument follows the same coupon-then-wallet order as
                                // PayPal, using amountToBePaidWallet for a wallet.
                                if (isCouponCodeApply)
                                    mPresenter.payNowPressed(mPaymentType, property_id, user_id, enquiry_id,
                                            card_type, number, Integer.parseInt(month), Integer.parseInt(year),
                                            evv, paymentBy, currency_code, balanceAmount,CouponCode, subTotal,discountCoupon,
                                            serviceFee,deposit,walletAmount, offerType);
                                else if (isWalletApply) {
                                    mPresenter.payNowPressed(mPaymentType, property_id, user_id, enquiry_id,
                                            card_type, number, Integer.parseInt(month), Integer.parseInt(year),
                                            evv, paymentBy, currency_code,  amountToBePaidWallet,CouponCode, subTotal,
                                            discountCoupon,
                                            serviceFee,deposit,walletAmount, offerType);
                                }
                                else
                                    mPresenter.payNowPressed(mPaymentType, property_id, user_id, enquiry_id,
                                            card_type, number, Integer.parseInt(month), Integer.parseInt(year),
                                            evv, paymentBy, currency_code, mPrice,CouponCode, subTotal,discountCoupon,
                                            serviceFee,deposit,walletAmount, offerType);
                            }

                        } else {
                            // Outside the three-digit brands, only American Express gets a length
                            // rule of four digits; any other type passes with a CVV of any
                            // non-empty length.
                            if (payment_type_spinner.equals(getString(R.string.american_express)) &&
                                    evv.length() != 4)
                                invalidCVV();
                            else if (year.equals(getString(R.string.year))) {
                                UIUtil.showShortSnackBar(getActivity(), getString(R.string.select_exp_year));
                            } else if (month.equals(getString(R.string.exp_month))) {
                                UIUtil.showShortSnackBar(getActivity(), getString(R.string.select_exp_month));
                            } else {
                                if (isCouponCodeApply)
                                    mPresenter.payNowPressed(mPaymentType, property_id, user_id, enquiry_id,
                                            card_type, number, Integer.parseInt(month), Integer.parseInt(year),
                                            evv, paymentBy, currency_code, balanceAmount,CouponCode, subTotal,
                                            discountCoupon,
                                            serviceFee,deposit,walletAmount, offerType);
                                else if (isWalletApply)
                                    mPresenter.payNowPressed(mPaymentType, property_id, user_id, enquiry_id,
                                            card_type, number, Integer.parseInt(month), Integer.parseInt(year),
                                            evv, paymentBy, currency_code, amountToBePaidWallet,CouponCode, subTotal,
                                            discountCoupon,
                                            serviceFee,deposit,walletAmount, offerType);
                                else
                                    mPresenter.payNowPressed(mPaymentType, property_id, user_id, enquiry_id,
                                            card_type, number, Integer.parseInt(month), Integer.parseInt(year),
                                            evv, paymentBy, currency_code, mPrice,CouponCode, subTotal,discountCoupon,
                                            serviceFee,deposit,walletAmount, offerType);
                            }
                        }
                    }
                }
            }
        } else {
            // Reached while paymentBy is still empty, meaning no gateway check box has been
            // picked.
            UIUtil.showLongSnackBar(getActivity(), getString(R.string.select_payment_mode));
        }
    }

    @Override
    public void showPaymentSuccess(Payment payment) {
        // The dialog shows the total from the server's Payment, the app-wide currency from
        // preferences and the gateway tag.
        PaymentSuccessFragment paymentSuccessFragment = PaymentSuccessFragment.
                newInstance(payment.getTotal_price(), AppPreference.getAppCurrency(Objects.requireNonNull(getActivity())),
                        paymentBy);
        paymentSuccessFragment.setPaymentSuccessFragmentListener(() -> {
                    // Both branches clear the task, so Back cannot return to this payment screen;
                    // only the "from" extra differs, trips for type 1 and listing otherwise.
                    if (mPaymentType == 1) {
                        Intent intent = HomeActivity.newInstance(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("from", TRIPS_INTENT);
                        startActivity(intent);
                    } else {
                        Intent intent = HomeActivity.newInstance(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("from", "listing");
                        startActivity(intent);
                    }
                }
        );
        // Not cancelable, so the listener callback is the way out of the dialog.
        paymentSuccessFragment.setCancelable(false);
        paymentSuccessFragment.show(getChildFragmentManager(), "success_dialog");
    }

    @Override
    public void hideCreditCard() {
        // Hides the coupon and wallet entries together with the card layout.
        mCreditCardLayout.setVisibility(View.GONE);
        couponCodeLayout.setVisibility(View.GONE);
        cashInWalletLayout.setVisibility(View.GONE);
    }

    @Override
    public void invalidCard() {
        showErrorMessage(getString(R.string.invalid_card));
    }

    @Override
    public void invalidCVV() {
        showErrorMessage(getString(R.string.invalid_cvv));
    }




    @Override
    public void LoadView(PaymentGatwayStatus paymentGatwayModel) {
        boolean authorizeStatus, isStripe;
        authorizeStatus = paymentGatwayModel.getCreditcardStatus();
        isStripe = paymentGatwayModel.getStripeStatus();
        if (paymentGatwayModel.getPaypalStatus() ) {
            mPayPalCardLayout.setVisibility(View.VISIBLE);
        } else {
            mPayPalCardLayout.setVisibility(View.GONE);
        }

        if (authorizeStatus) {
            mCreditCardLayout.setVisibility(View.VISIBLE);
        } else {
            mCreditCardLayout.setVisibility(View.GONE);
        }
        if (isStripe) {
            mStripeCardLayout.setVisibility(View.VISIBLE);
        } else {
            mStripeCardLayout.setVisibility(View.GONE);
        }
        // Listeners are registered again and the presenter is told the payment type again on each
        // status load; paymentActivityInterface is refreshed from the host too.
        mCreditCardCheckBox.setOnClickListener(this);
        mStripeCheckBox.setOnClickListener(this);
        mPayPalCheckBox.setOnClickListener(this);
        mPayNowButton.setOnClickListener(this);
        mPresenter.onPaymentCreated(mPaymentType);
        setNoPaymentMode();
        paymentActivityInterface = (PaymentActivity)getActivity();

    }

    @Override
    public void onCouponCodeClicked() {
        // Opening the coupon panel hides the wallet entry so only one offer is offered at a time;
        // the panel itself toggles between shown and hidden.
        cashInWalletLayout.setVisibility(View.GONE);
        if (couponLayout.getVisibility() == View.GONE)
            couponLayout.setVisibility(View.VISIBLE);
        else
            couponLayout.setVisibility(View.GONE);
        isUp=!isUp;
    }

    @Override
    public void applyCoupon() {
        CouponCode = couponCodeEdt.getText().toString();
        // An empty code only sets a field error; no coupon request is made.
        if (TextUtils.isEmpty(CouponCode)) {
            couponCodeEdt.setError(getString(R.string.coupon_error));
        } else {
            mPresenter.onMobileCouponApply(CouponCode,mPropertyId,subTotal,serviceFee,deposit);
        }
    }

    /**
     * Clears the applied flag and the offer type, so proceedToPay falls back to the wallet or the
     * plain price.
     */
    @Override
    public void cancelCoupon() {
        isCouponCodeApply =false;
        offerType = "no";
        UIUtil.showShortSnackBar(getActivity(),"Couponcode cancelled");
        cashInWalletLayout.setVisibility(View.VISIBLE);
        couponCodeEdt.setText("");
        couponLayout.setVisibility(View.GONE);
        totalAmountLayout.setVisibility(View.GONE);
        amountDiscountLayout.setVisibility(View.GONE);
        amountToBePaidLayout.setVisibility(View.GONE);
    }

    @Override
    public void couponSuccess(ArrayList<CouponAmount> couponAmountResponseModel) {
        // The coupon flag is set and offerType becomes "coupon" before the amounts are read, so
        // proceedToPay switches to the coupon amount on the next press.
        isCouponCodeApply =true;
        offerType = "coupon";
        /*Hide keyboard*/
        hideKeyboard(Objects.requireNonNull(getContext()));
        totalAmountLayout.setVisibility(View.VISIBLE);
        amountDiscountLayout.setVisibility(View.VISIBLE);
        amountToBePaidLayout.setVisibility(View.VISIBLE);
        // Each element overwrites the same fields, so the last element's values win; with an empty
        // list the fields keep their earlier values.
        for (int i = 0; i< couponAmountResponseModel.size(); i++) {
            totalAmount = couponAmountResponseModel.get(i).getTotalAmount();
            subTotalCoupon =  couponAmountResponseModel.get(i).getSubTotal();
            discountCoupon = couponAmountResponseModel.get(i).getAmountDiscount();
            couponPrice = couponAmountResponseModel.get(i).getCouponPrice();
            // balanceAmount holds the same total shown to the user and is the amount proceedToPay
            // charges while the coupon is applied.
            balanceAmount = couponAmountResponseModel.get(i).getTotalAmount();
        }
        totalAmountCoupon.setText(subTotal);

        // Shows the discount with the coupon price in parentheses, e.g. "10" and "10%" give "10
        // (10%)".
        amountDiscount.setText(discountCoupon+" ("+couponPrice+")");
        amountToBePaid.setText(totalAmount);
        UIUtil.showShortSnackBar(getActivity(),getString(R.string.coupon_success));
    }
    private void hideKeyboard(Context context) {
        // The context must be an Activity with a focused view; requireNonNull throws when nothing
        // has focus.
        Activity activity= (Activity) context;
        InputMethodManager imm= (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Objects.requireNonNull(activity.getWindow().getCurrentFocus()).getWindowToken(),0);
    }

    @Override
    public void applyWallet() {
        // The wallet request is sent only while the Use Wallet box is ticked; otherwise a snackbar
        // asks for it.
        if (useWallet.isChecked()) {
            mPresenter.onMobileWalletApply(userId,mPropertyId,walletBalanceAmount,subTotal,serviceFee,deposit);
        } else {
            UIUtil.showLongSnackBar(getActivity(), getString(R.string.use_wallet));
        }
    }

    @Override
    public void cancelWallet() {
        // Clearing the flag and offerType makes proceedToPay fall back to the coupon or the plain
        // price; the stored wallet amounts remain in their fields.
        isWalletApply =false;
        offerType = "no";
        useWallet.setChecked(false);
        couponCodeLayout.setVisibility(View.VISIBLE);
        walletLayout.setVisibility(View.GONE);
        subTotalAmountWalletLayout.setVisibility(View.GONE);
        walletAmountLayout.setVisibility(View.GONE);
        amountToBePaidWalletLayout.setVisibility(View.GONE);
        UIUtil.showShortSnackBar(getActivity(),"Wallet cancelled");
    }

    @Override
    public void onWalletClicked() {
        // Opening the wallet panel hides the coupon entry, mirroring onCouponCodeClicked, and
        // toggles the wallet panel.
        couponCodeLayout.setVisibility(View.GONE);
        if (walletLayout.getVisibility() == View.GONE)
            walletLayout.setVisibility(View.VISIBLE);
        else
            walletLayout.setVisibility(View.GONE);
    }

    @Override
    public void walletSuccess(ArrayList<wallet> walletModelArrayList) {
        // As with coupons, later list elements overwrite earlier ones; payPalWalletAmount feeds
        // the PayPal call and amountToBePaidWallet the card call.
        isWalletApply= true;
        offerType = "wallet";
        subTotalAmountWalletLayout.setVisibility(View.VISIBLE);
        walletAmountLayout.setVisibility(View.VISIBLE);
        amountToBePaidWalletLayout.setVisibility(View.VISIBLE);

        for (int i=0;i<walletModelArrayList.size();i++) {
            subTotalWalletAmount = walletModelArrayList.get(i).getSubTotal();
            walletAmount = walletModelArrayList.get(i).getWalletAmount();
            balanceAmountWallet = walletModelArrayList.get(i).getBalanceAmount();
            amountToBePaidWallet = walletModelArrayList.get(i).getTotalAmount();
            payPalWalletAmount = walletModelArrayList.get(i).getPaypalUSDAmount();
        }
        subTotalAmountWalletTxt.setText(subTotalWalletAmount);
        walletAmountTxt.setText(walletAmount);
        amountToBePaidWalletTxt.setText(amountToBePaidWallet);
        UIUtil.showShortSnackBar(getActivity(),getString(R.string.wallet_success));
    }

    /**
     * When all three gateway layouts are gone, the pay button is hidden and the no-payment text
     * shown; if any one is visible, the reverse.
     */
    void setNoPaymentMode() {
        if ((mPayPalCardLayout.getVisibility() == View.GONE)
                && (mCreditCardLayout.getVisibility() == View.GONE)
                && (mStripeCardLayout.getVisibility() == View.GONE)) {
            noPaymentModeText.setVisibility(View.VISIBLE);
            mPayNowButton.setVisibility(View.GONE);
        } else {
            noPaymentModeText.setVisibility(View.GONE);
            mPayNowButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Packs every value under the keys onCreate reads; note deposit comes before serviceFee in the
     * parameter order, unlike the presenter calls.
     */
    public static PaymentFragment newInstance(int paymentType, String propertyId, String enquiryId, String price, String subTotal, String deposit,
                                       String serviceFee, String currency, String walletBalanceAmount) {

        PaymentFragment paymentFragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putString(PROPERTY_ID, propertyId);
        args.putString(ENQUIRY_ID, enquiryId);
        args.putInt(PAYMENT_TYPE, paymentType);
        args.putString(PROPERTY_CURRENCY, currency);
        args.putString(PRICE, price);
        args.putString(SUB_TOTAL, subTotal);
        args.putString(DEPOSIT, deposit);
        args.putString(SERVICE_FEE, serviceFee);
        args.putString(WALLET_BALANCE_AMOUNT,walletBalanceAmount);
        paymentFragment.setArguments(args);
        return paymentFragment;

    }

}
