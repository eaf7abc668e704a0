/*
 * Trip-payment tests for booking PV1002, signed in as the same guest, against the stub server's
 * store. Each test reaches the payment screen through PaymentScreens.openTripPayment, works the
 * coupon or wallet panels and the card form, and pays. It then reads back the last posted request
 * and the store's booking, coupon and wallet rows. The first test checks that coupon and wallet
 * exclude each other and that cancelling an offer leaves the charge at full price. The second
 * checks that the wallet amount shown is the one posted and charged, and the third that a refused
 * coupon shows the server's message.
 */
package com.privovia.payment;

import static com.privovia.payment.PaymentScreens.awaitSuccess;
import static com.privovia.payment.PaymentScreens.lastPost;
import static com.privovia.payment.PaymentScreens.openTripPayment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Coupon and wallet on a trip payment: one offer at a time, and a cancelled offer is not applied. */
@Config(qualifiers = "h1600dp")
public class OfferRulesTest extends ServerTestCase {

    @Test
    public void onlyOneOfferAtATimeAndCancelledOffersAreNotCharged() {
        // Sign-in comes first because openTripPayment builds Home, and the trips it lists depend
        // on the user.
        signIn("anna@privovia.example");
        PaymentActivity payment = openTripPayment("PV1002");

        payment.findViewById(R.id.couponCode_txt).performClick();
        // Opening the coupon panel must hide the wallet entry, so only one offer can be open at a
        // time.
        assertFalse(payment.findViewById(R.id.cash_in_wallet_txt).isShown());
        ((EditText) payment.findViewById(R.id.coupon_code_edt)).setText("WELCOME10");
        payment.findViewById(R.id.coupon_code_edt).requestFocus();
        payment.findViewById(R.id.apply_btn).performClick();
        // The coupon is checked by the server, so the discount row only appears once that answer
        // has arrived; cancelling earlier would race the reply.
        idleUntil(() -> payment.findViewById(R.id.amount_discount).isShown());
        payment.findViewById(R.id.cancel_btn).performClick();

        payment.findViewById(R.id.cash_in_wallet_txt).performClick();
        // The mirror case: opening the wallet panel must hide the coupon entry.
        assertFalse(payment.findViewById(R.id.couponCode_txt).isShown());
        payment.findViewById(R.id.use_wallet).performClick();
        payment.findViewById(R.id.apply_wallet_btn).performClick();
        idleUntil(() -> payment.findViewById(R.id.wallet_amount_txt).isShown());
        payment.findViewById(R.id.cancel_wallet_btn).performClick();
        // After the wallet is cancelled the coupon entry comes back, so neither offer is left
        // applied.
        assertTrue(payment.findViewById(R.id.couponCode_txt).isShown());

        payment.findViewById(R.id.credit_card_chkbox).performClick();
        // fillCard picks spinner items by their shown text; NEXT_YEAR keeps the expiry date in the
        // future whenever the test runs.
        PaymentScreens.fillCard(payment, "Visa", "4111111111111111", "05", PaymentScreens.NEXT_YEAR, "123");
        payment.findViewById(R.id.paynow_tv).performClick();
        // awaitSuccess waits for the success dialog with its done button, so the store is read
        // only after the payment has completed.
        awaitSuccess();

        Rec booking = server.store().find("bookings", "id", "2");
        // lastPost maps each field name to its list of values; a single "no" means no offer was
        // sent. If no such request was made, lastPost returns null and this line fails.
        assertEquals(List.of("no"), lastPost(server, "trip_pay_by_credit_card").get("offer_type"));
        // With both offers cancelled, the booking must be paid in full; the 0.001 delta absorbs
        // double rounding.
        assertEquals(booking.d("total"), booking.d("paid_total"), 0.001);
        assertEquals("3", server.store().find("coupons", "code", "WELCOME10").s("purchase_count"));
        // The coupon's purchase_count and the wallet's used amount must hold 3 and 25 after a
        // payment made with both offers cancelled.
        assertEquals(25, server.store().find("wallets", "user_id", "1").d("used"), 0.001);
    }

    @Test
    public void walletPaymentChargesTheAmountTheScreenShowedAndPosted() {
        signIn("anna@privovia.example");
        PaymentActivity payment = openTripPayment("PV1002");
        payment.findViewById(R.id.cash_in_wallet_txt).performClick();
        payment.findViewById(R.id.use_wallet).performClick();
        payment.findViewById(R.id.apply_wallet_btn).performClick();
        TextView toPay = payment.findViewById(R.id.amount_to_be_paid_wallet);
        // The amount left to pay after the wallet is only filled in after the apply round trip, so
        // its text is read only once it shows.
        idleUntil(toPay::isShown);

        payment.findViewById(R.id.credit_card_chkbox).performClick();
        PaymentScreens.fillCard(payment, "Visa", "4111111111111111", "05", PaymentScreens.NEXT_YEAR, "123");
        payment.findViewById(R.id.paynow_tv).performClick();
        awaitSuccess();

        Rec booking = server.store().find("bookings", "id", "2");
        // The screen's text is compared verbatim with the posted total_price, so the posted value
        // must use the same formatting as the label.
        assertEquals(List.of(toPay.getText().toString()), lastPost(server, "trip_pay_by_credit_card").get("total_price"));
        // The label's number, parsed as a double, must equal what the booking records as paid.
        assertEquals(Double.parseDouble(toPay.getText().toString()), booking.d("paid_total"), 0.001);
        assertEquals(75, server.store().find("wallets", "user_id", "1").d("used"), 0.001);
    }

    @Test
    public void couponTheServerRefusesShowsItsMessage() {
        signIn("anna@privovia.example");
        PaymentActivity payment = openTripPayment("PV1002");
        payment.findViewById(R.id.couponCode_txt).performClick();
        ((EditText) payment.findViewById(R.id.coupon_code_edt)).setText("OLDDEAL");
        // The code is never applied, so the test waits for the snackbar text that carries the
        // server's refusal instead.
        payment.findViewById(R.id.apply_btn).performClick();
        idleUntil(() -> "This coupon has expired".equals(PaymentScreens.snackbar(payment)));
        // A refused coupon must not leave a discount row on screen.
        assertFalse(payment.findViewById(R.id.amount_discount).isShown());
    }
}
