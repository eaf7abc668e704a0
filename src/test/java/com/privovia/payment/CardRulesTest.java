package com.privovia.payment;

import static com.privovia.payment.PaymentScreens.awaitSuccess;
import static com.privovia.payment.PaymentScreens.fillCard;
import static com.privovia.payment.PaymentScreens.lastPost;
import static com.privovia.payment.PaymentScreens.openTripPayment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.payment.activity.PaymentActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The card form's rules (brand by number, CVV length by brand) and a card the server refuses. */
@Config(qualifiers = "h1600dp")
public class CardRulesTest extends ServerTestCase {

    @Test
    public void brandComesFromTheNumberAndSetsTheCvvLength() {
        signIn("anna@privovia.example");
        PaymentActivity payment = openTripPayment("PV1002");
        View screen = payment.getWindow().getDecorView();
        payment.findViewById(R.id.credit_card_chkbox).performClick();

        fillCard(payment, "Visa", "5555555555554444", "05", PaymentScreens.NEXT_YEAR, "123");
        payment.findViewById(R.id.paynow_tv).performClick();
        idleUntil(() -> visibleTexts(screen).contains("The card number does not match the selected card type"));
        // As a user reads it: the message times out before the next tap, so the next one is not
        // queued behind it (a queued Snackbar is held only weakly and may be collected).
        idleUntil(() -> PaymentScreens.snackbar(payment) == null);

        fillCard(payment, "American Express", "378282246310005", "05", PaymentScreens.NEXT_YEAR, "123");
        payment.findViewById(R.id.paynow_tv).performClick();
        idleUntil(() -> visibleTexts(screen).contains("Invalid CVV"));
        assertNull(lastPost(server, "trip_pay_by_credit_card"));

        // A CVV may start with a zero, which still counts and is sent.
        fillCard(payment, "American Express", "378282246310005", "05", PaymentScreens.NEXT_YEAR, "0234");
        payment.findViewById(R.id.paynow_tv).performClick();
        awaitSuccess();
        assertEquals(List.of("American Express"), lastPost(server, "trip_pay_by_credit_card").get("cardtype"));
        assertEquals(List.of("0234"), lastPost(server, "trip_pay_by_credit_card").get("credit_card_identifier"));
        assertEquals("Paid", server.store().find("bookings", "id", "2").s("payment_status"));
    }

    @Test
    public void cardTheServerRefusesShowsItsMessageAndLeavesTheTripUnpaid() {
        signIn("anna@privovia.example");
        PaymentActivity payment = openTripPayment("PV1002");
        payment.findViewById(R.id.stripe_chkbox).performClick();
        // A Visa number whose check digit is wrong: the app takes it, the server does not.
        fillCard(payment, "Visa", "4111111111111112", "05", PaymentScreens.NEXT_YEAR, "123");
        payment.findViewById(R.id.paynow_tv).performClick();

        idleUntil(() -> lastPost(server, "trip_pay_by_stripe") != null
                && "Invalid card number".equals(PaymentScreens.snackbar(payment)));
        assertTrue(payment.findViewById(R.id.paynow_tv).isShown());
        assertEquals("Pending", server.store().find("bookings", "id", "2").s("payment_status"));
    }
}
