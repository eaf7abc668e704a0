/*
 * Covers two ways of paying the trip PV1002 from PaymentActivity after signing in. Both tests
 * check the booking record with id 2 on the server afterwards. The card test taps Done, follows
 * the Home intent the payment screen launched, and waits for the trip's row to read "Booked". The
 * PayPal test first switches the booking to euros, checks the dollar price handed to
 * PayPalActivity, then returns an approved result with a transaction id. It checks that the id and
 * the charged gross and currency reach the server.
 */
package com.privovia.payment;

import static com.privovia.payment.PaymentScreens.awaitSuccess;
import static com.privovia.payment.PaymentScreens.openTripPayment;
import static com.privovia.payment.PaymentScreens.tripRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.payment.activity.PayPalActivity;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J17: a guest pays an accepted trip from Trips, by card or PayPal; the server marks it paid and Trips shows it booked. */
@Config(qualifiers = "h1600dp", instrumentedPackages = "io.card.payment")
public class J17PayTripTest extends ServerTestCase {

    @Test
    public void acceptedTripPaidByCardShowsSuccessThenTripsShowItBooked() {
        signIn("anna@privovia.example");
        PaymentActivity payment = openTripPayment("PV1002");
        // A trip payment must offer all three methods.
        assertTrue(visibleTexts(payment.getWindow().getDecorView()).containsAll(List.of("PayPal", "Credit Card", "Stripe")));

        payment.findViewById(R.id.credit_card_chkbox).performClick();
        PaymentScreens.fillCard(payment, "Visa", "4111111111111111", "05", PaymentScreens.NEXT_YEAR, "123");
        payment.findViewById(R.id.paynow_tv).performClick();
        // awaitSuccess yields the success view. Its Done button is what sends the app back to
        // Home.
        awaitSuccess().findViewById(R.id.done_but).performClick();

        Rec booking = server.store().find("bookings", "id", "2");
        assertEquals("Paid", booking.s("payment_status"));
        assertEquals("Credit card", booking.s("payment_method"));
        // Robolectric only records the started intent, so Home is built from it below to follow
        // the journey.
        Intent next = shadowOf(payment).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The "from" extra tells Home which section to show, here the trips list.
        assertEquals("trips", next.getStringExtra("from"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The trips list fills after a server round trip, so the row may be absent at first.
        idleUntil(() -> tripRow(home, "PV1002") != null);
        List<String> row = visibleTexts(tripRow(home, "PV1002"));
        // The row's texts are the assertion message, so a wrong status prints what the row showed.
        assertTrue(row.toString(), row.contains("Payment status: Booked"));
    }

    @Test
    public void payPalApprovalPostsItsTransactionAndTheTripIsPaid() {
        signIn("anna@privovia.example");
        // A trip booked in euros, which PayPal charges in dollars.
        Rec booking = server.store().find("bookings", "id", "2");
        // Set before the payment screen opens, so the screen loads a euro booking.
        booking.put("currency", "EUR");
        PaymentActivity payment = openTripPayment("PV1002");
        payment.findViewById(R.id.paypal_chkbox).performClick();
        payment.findViewById(R.id.paynow_tv).performClick();

        Intent payPal = shadowOf(payment).getNextStartedActivity();
        assertEquals(PayPalActivity.class.getName(), payPal.getComponent().getClassName());
        // PayPal is always asked for dollars, whatever the booking's currency.
        assertEquals("USD", payPal.getStringExtra("currencyCode"));
        String charged = payPal.getStringExtra("price");
        // The price must match the server's own conversion of the total, within a cent.
        assertEquals(server.store().convert(booking.d("total"), "EUR", "USD"), Double.parseDouble(charged), 0.01);

        // What PayPalActivity returns once PayPal approves the payment.
        shadowOf(payment).receiveResult(payPal, Activity.RESULT_OK,
                new Intent().putExtra(PaymentActivity.TAG_PAYPAL_TRANSACTION_ID, "PAY-7TEST"));
        // Handing back RESULT_OK with the transaction id is what triggers the success post.
        awaitSuccess();
        assertEquals("Paid", booking.s("payment_status"));
        // The transaction id from PayPal's result is stored on the booking.
        assertEquals("PAY-7TEST", booking.s("txn_id"));
        // The server is told the amount PayPal charged, in PayPal's currency.
        assertEquals(List.of(charged), PaymentScreens.lastPost(server, "trip_paypal_success").get("payment_gross"));
        // Posted fields are lists, so the currency code is compared with a one-element list.
        assertEquals(List.of("USD"), PaymentScreens.lastPost(server, "trip_paypal_success").get("currencycode"));
    }
}
