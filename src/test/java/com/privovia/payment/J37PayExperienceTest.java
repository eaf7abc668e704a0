/*
 * Follows a guest paying the booked experience EX1001. The payment screen is
 * PaymentByGuestActivity, reached through openPayment via Home's experience history, whose row is
 * found by historyRow. The card test first switches the booking to pounds. It checks that the
 * booking is paid by credit card and that the charge is recorded in dollars at the posted total.
 * It then checks that the history row no longer shows "Pay now". The PayPal test checks that the
 * approved transaction id reaches experience_guest_pay_paypal and that the booking becomes paid.
 */
package com.privovia.payment;

import static com.privovia.payment.PaymentScreens.awaitSuccess;
import static com.privovia.payment.PaymentScreens.fillCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.experience.payment.PaymentByGuestActivity;
import com.privovia.exphistory.fragment.HistoryTabFragment;
import com.privovia.home.activity.HomeActivity;
import com.privovia.payment.activity.PayPalActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J37: a guest pays a booked experience from the experience history; the booking no longer asks to be paid. */
@Config(qualifiers = "h1600dp", instrumentedPackages = "io.card.payment")
public class J37PayExperienceTest extends ServerTestCase {

    @Test
    public void bookedExperiencePaidByCardNoLongerAsksToPay() {
        signIn("anna@privovia.example");
        // Set before opening the screen, so the payment starts from a booking priced in pounds.
        server.store().find("exp_bookings", "booking_no", "EX1001").put("currency", "GBP");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PaymentByGuestActivity payment = openPayment(home);

        payment.findViewById(R.id.guest_credit_checked).performClick();
        // The CVV starts with a zero, so the leading digit must be kept.
        fillCard(payment, "Visa", "4012888888881881", "02", PaymentScreens.NEXT_YEAR, "077");
        payment.findViewById(R.id.guest_tv_payNow).performClick();
        awaitSuccess().findViewById(R.id.done_but).performClick();
        // Done closes the payment screen instead of starting another one.
        assertTrue(payment.isFinishing());

        Rec booking = server.store().find("exp_bookings", "booking_no", "EX1001");
        assertTrue(booking.b("paid"));
        assertEquals("Credit card", booking.s("payment_method"));
        // The charge is the total the history showed and the payment posted, in the app's currency.
        Rec charge = server.store().find("transactions", "bookingno", "EX1001");
        String posted = PaymentScreens.lastPost(server, "experience_guest_pay_creditcard").get("total_price").get(0);
        // Comparing amount and currency as one pair shows both values if either differs.
        assertEquals(List.of(Double.parseDouble(posted), "USD"), List.of(charge.d("amount"), charge.s("currency")));
        // Reopening the history makes the row load again after the payment.
        shadowOf(home).clickMenuItem(R.id.action_experience_history);
        idleUntil(() -> historyRow(home) != null);
        // A paid booking hides its "Pay now" button.
        assertFalse(historyRow(home).findViewById(R.id.btn_exp_his_pay_now).isShown());
    }

    @Test
    public void payPalApprovalPostsTheExperiencePayment() {
        signIn("anna@privovia.example");
        PaymentByGuestActivity payment = openPayment(Robolectric.buildActivity(HomeActivity.class).setup().get());
        payment.findViewById(R.id.guest_paypal_checked).performClick();
        payment.findViewById(R.id.guest_tv_payNow).performClick();
        Intent payPal = shadowOf(payment).getNextStartedActivity();
        assertEquals(PayPalActivity.class.getName(), payPal.getComponent().getClassName());
        // The experience payment asks PayPal for dollars.
        assertEquals("USD", payPal.getStringExtra("currencyCode"));

        // The approved result with a transaction id triggers the PayPal success post.
        shadowOf(payment).receiveResult(payPal, Activity.RESULT_OK,
                new Intent().putExtra(PaymentByGuestActivity.TAG_PAYPAL_TRANSACTION_ID, "PAY-EXP9"));
        awaitSuccess();
        // Posted fields are lists, so the id is compared with a one-element list.
        assertEquals(List.of("PAY-EXP9"), PaymentScreens.lastPost(server, "experience_guest_pay_paypal").get("txn_id"));
        assertTrue(server.store().find("exp_bookings", "booking_no", "EX1001").b("paid"));
    }

    /** Home's menu, experience history, the present booking's "Pay now": the payment screen it opens. */
    private static PaymentByGuestActivity openPayment(HomeActivity home) {
        shadowOf(home).clickMenuItem(R.id.action_experience_history);
        // History rows load from the server, so the row may be missing at first.
        idleUntil(() -> historyRow(home) != null);
        historyRow(home).findViewById(R.id.btn_exp_his_pay_now).performClick();
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentByGuestActivity.class.getName(), pay.getComponent().getClassName());
        // Built from the recorded intent so the booking's extras reach the payment screen.
        return Robolectric.buildActivity(PaymentByGuestActivity.class, pay).setup().get();
    }

    /** The present booking EX1001's row, once the history has loaded. */
    private static View historyRow(HomeActivity home) {
        // Returns null while any of these is missing: the "experience_history" fragment, its first
        // child fragment or that child's view. It also returns null if no laid-out row shows
        // "EX1001".
        HistoryTabFragment history = (HistoryTabFragment) home.getSupportFragmentManager().findFragmentByTag("experience_history");
        if (history == null || history.getChildFragmentManager().getFragments().isEmpty()) {
            return null;
        }
        View page = history.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.rv_my_exp_history);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains("EX1001")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
