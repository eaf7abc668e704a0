/*
 * Defines the model-view-presenter contract of the payment screen. The View reacts to user actions
 * and shows results, the Presenter turns view clicks into model calls and receives model results,
 * and the Model sends the network requests. In the shown implementation a result travels from
 * Model to Presenter to View, and the presenter shows and hides the BaseView progress bar around
 * each request.
 */
package com.privovia.payment.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.CouponAmount;
import com.privovia.datamodel.Payment;
import com.privovia.datamodel.PaymentGatwayStatus;
import com.privovia.datamodel.wallet;

import java.util.ArrayList;

public interface PaymentContractor {
    /**
     * Progress and error display come from BaseView, and the presenter calls them around every
     * request.
     */
    interface View extends BaseView{

        void hideCreditCard();

        void cancelCoupon();

        void applyCoupon();

        void onCouponCodeClicked();

        void invalidCVV();

        void invalidCard();

        void proceedToPay();

        void onPayPalChecked();

        void onCreditCardChecked();

        void showPaymentSuccess(Payment payment);

        void LoadView(PaymentGatwayStatus pm);

        void couponSuccess(ArrayList<CouponAmount> couponAmounts);

        void cancelWallet();

        void walletSuccess(ArrayList<wallet> wallets);

        void applyWallet();

        void onWalletClicked();

        void onStripChecked();
    }

    interface Presenter{

        /**
         * fromWhere tells which screen opened payment; the presenter hides the card section only
         * for 2.
         */
        void onPaymentCreated(int fromWhere);

        void onViewCreated();

        void onViewClicked(android.view.View v);

        /**
         * A fromWhere of 1 selects a trip payment; any other value selects a listing payment,
         * which uses only the card, currency and total fields.
         */
        void payNowPressed( int fromWhere,String propertyID, String userID, String enquiryID,
                            String cardType, String cardNumber, int cardExpDay, int cardExpYear, String cardCVC,String creditCardValue,
                            String currencyCode,String totalPrice,String couponCode,String subtotal,
                            String couponDiscountAmount,String serviceFee,String depositFee,String walletAmount,String offerType);

        void onPaymentSuccess(Payment paymentObject);

        /**
         * Despite the name, this receives the gateway status loaded by the model rather than
         * fetching it.
         */
        void getPaymentGatWayStatus(PaymentGatwayStatus pm);

        void onError(String message);

        void onCouponSucess(ArrayList<CouponAmount> couponAmounts);

        void onMobileCouponApply(String coupen_code, String product_id,  String sub_total, String service_fee, String deposit_fee);

        void onWalletSucess(ArrayList<wallet> wallets);
    }
    interface Model{

        void tripPayment(String propertyID, String userID, String enquiryID,
                         String cardType, String cardNumber, int cardExpDay, int cardExpYear, String cardCVC,String creditCardValue,
                         String currencyCode,String totalPrice,String couponCode,String subtotal,
                         String couponDiscountAmount,String serviceFee,String depositFee,String walletAmount,String offerType);

        /**
         * Unlike tripPayment, this takes no coupon, subtotal, fee, wallet or offer values.
         */
        void listingPayment(String propertyID, String userID, String enquiryID, String cardType,
                            String cardNumber, int cardExpDay, int cardExpYear, String cardCVC,String creditCardValue,
                            String currencyCode,String totalPrice);

        void paymentGateWayStatus();

        void mobileCouponApply(String couPon_Code,String product_Id,String sub_Total,String service_fee,String deposit_fee);

        void mobileWalletApply(String user_id,String product_id,String wallet_amount,String sub_total,String serviceFee,String depositFee);
    }


}
