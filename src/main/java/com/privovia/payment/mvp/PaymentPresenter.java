/*
 * Mediates the payment screen. View clicks are routed by id to View actions, and pay, coupon,
 * wallet and gateway-status requests are forwarded to the PaymentModel it creates. Model results
 * come back through the callback methods. Each request path shows the progress bar first, and each
 * result or error callback hides it before updating the view.
 */
package com.privovia.payment.mvp;

import android.text.TextUtils;
import android.view.View;

import com.privovia.R;
import com.privovia.datamodel.CouponAmount;
import com.privovia.datamodel.Payment;
import com.privovia.datamodel.PaymentGatwayStatus;
import com.privovia.datamodel.wallet;

import java.util.ArrayList;

public class PaymentPresenter implements PaymentContractor.Presenter {

    private PaymentContractor.View mView;
    /**
     * Created in the constructor with this presenter as its callback target, so model and
     * presenter reference each other.
     */
    private PaymentModel mModel;

    public PaymentPresenter(PaymentContractor.View mView) {
        this.mView = mView;
        this.mModel = new PaymentModel(this);
    }

    @Override
    public void onPaymentCreated(int fromWhere) {
        // 2: opened from a listing
        if(fromWhere== 2)
        {
            mView.hideCreditCard();
        }
    }

    @Override
    public void onViewCreated() {
        // The progress bar is shown before the request so that getPaymentGatWayStatus or onError
        // can hide it.
        mView.showProgressBar();
        mModel.paymentGateWayStatus();
    }

    @Override
    public void onViewClicked(View v) {

        // Ids not listed fall through and are ignored.
        switch (v.getId()) {

            case R.id.paynow_tv:
                mView.proceedToPay();
                break;
            case R.id.paypal_chkbox:
                mView.onPayPalChecked();
                break;
            case R.id.credit_card_chkbox:
                mView.onCreditCardChecked();
                break;
            case R.id.couponCode_txt:
                mView.onCouponCodeClicked();
                break;
            case R.id.apply_btn:
                mView.applyCoupon();
                break;
            case R.id.cancel_btn:
                mView.cancelCoupon();
                break;
            case R.id.cancel_wallet_btn:
                mView.cancelWallet();
                break;
            case R.id.cash_in_wallet_txt:
                mView.onWalletClicked();
                break;
            case R.id.apply_wallet_btn:
                mView.applyWallet();
                break;
            case R.id.stripe_chkbox:
                mView.onStripChecked();
                break;
        }
    }

    /**
     * TextUtils.isEmpty treats a null or empty cardType as invalid, and cardCVC must be non-null
     * because its length is read. For example, cardType "VISA" with CVC "12" calls invalidCVV and
     * sends nothing. CVC "1234" passes, since there is no upper limit.
     */
    @Override
    public void payNowPressed( int fromWhere,String propertyID,  String userID,  String enquiryID,
                               String cardType,  String cardNumber,  int cardExpDay, int cardExpYear,
                               String cardCVC,  String creditCardValue, String currencyCode,
                               String totalPrice,String couponCode, String subTotal, String couponDiscountAmount,
                               String serviceFee,String depositFee,String walletAmount,String offerType)
    {
        // Card type is checked before CVC, so each press reports at most one error. CVCs of
        // fewer than three digits are rejected.
        if(TextUtils.isEmpty(cardType))
        {
            mView.invalidCard();
        }
        else if(cardCVC.length()<3)
        {
            mView.invalidCVV();
        }
        else
        {
            // Shown only after validation passes, so a rejected press leaves no progress bar to
            // hide.
            mView.showProgressBar();
            // 1: opened from trips
            if(fromWhere == 1)
            {
                mModel.tripPayment(propertyID, userID, enquiryID, cardType, cardNumber, cardExpDay, cardExpYear,
                        cardCVC, creditCardValue, currencyCode, totalPrice,couponCode,subTotal,couponDiscountAmount,
                        serviceFee,depositFee,walletAmount,offerType);
            }
            else
            {
                // Every fromWhere other than 1, not only 2, takes the listing path, which drops
                // the coupon, subtotal, fee, wallet and offer values.
                mModel.listingPayment(propertyID, userID, enquiryID, cardType, cardNumber, cardExpDay,
                        cardExpYear,cardCVC, creditCardValue, currencyCode, totalPrice);
            }
        }
    }

    @Override
    public void onPaymentSuccess(Payment paymentObject) {
        // Progress is hidden before the result view is shown, and onError does the same for
        // failures.
        mView.hideProgressBar();
        mView.showPaymentSuccess(paymentObject);
    }

    @Override
    public void getPaymentGatWayStatus(PaymentGatwayStatus pm) {

        mView.hideProgressBar();
        mView.LoadView(pm);
    }

    @Override
    public void onError(String message) {
        mView.hideProgressBar();
        mView.showError(message);
    }
    /**
     * Shows progress and starts the coupon request; the result returns through onCouponSucess or
     * onError.
     */
    public void onMobileCouponApply(String couPon_Code,String product_id,String sub_total,String service_fee,String deposit_fee) {
        mView.showProgressBar();
        mModel.mobileCouponApply(couPon_Code,product_id,sub_total,service_fee,deposit_fee);
    }
    public void onCouponSucess(ArrayList<CouponAmount> couponAmounts)
    {
        mView.hideProgressBar();

        mView.couponSuccess(couponAmounts);
    }

    @Override
    public void onWalletSucess(ArrayList<wallet> wallets) {

        mView.hideProgressBar();
        mView.walletSuccess(wallets);
    }

    /**
     * Wallet counterpart of onMobileCouponApply, answered by onWalletSucess or onError.
     */
    public void onMobileWalletApply(String user_id,String product_id,String wallet_amount,String sub_total,String serviceFee,String depositFee)
    {
        mView.showProgressBar();
        mModel.mobileWalletApply(user_id,product_id,wallet_amount,sub_total,serviceFee,depositFee);
    }
}
