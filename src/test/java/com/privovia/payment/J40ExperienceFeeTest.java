/*
 * Follows a host paying the listing fee for the experience titled TITLE. The payment screen is
 * PaymentByHostActivity, reached through openPayment via Home's "Your experiences", whose row is
 * found by experienceRow. The Stripe test checks that experience 204 becomes paid and "Listed". It
 * keeps Home's controller so it can pause and resume Home, then waits until the row drops its "Pay
 * now" button. The PayPal test checks the dollar currency handed to PayPal and that the approved
 * transaction id reaches experience_host_pay_paypal.
 */
package com.privovia.payment;

import static com.privovia.payment.PaymentScreens.awaitSuccess;
import static com.privovia.payment.PaymentScreens.fillCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.explisting.payment.PaymentByHostActivity;
import com.privovia.home.activity.HomeActivity;
import com.privovia.payment.activity.PayPalActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J40: a host pays a finished experience's listing fee from "Your experiences"; the experience goes live. */
@Config(qualifiers = "h1600dp", instrumentedPackages = "io.card.payment")
public class J40ExperienceFeeTest extends ServerTestCase {

    /**
     * The only text experienceRow uses to pick the row.
     */
    private static final String TITLE = "Macarons at home";

    @Test
    public void experienceFeePaidByStripeListsTheExperience() {
        signIn("henri@privovia.example");
        // The controller is kept so Home can be paused and resumed after paying.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        PaymentByHostActivity payment = openPayment(home);

        payment.findViewById(R.id.host_stripe_checked).performClick();
        // A CVV with a leading zero must still be accepted.
        fillCard(payment, "Visa", "4242424242424242", "12", PaymentScreens.NEXT_YEAR, "014");
        payment.findViewById(R.id.host_tv_payNow).performClick();
        awaitSuccess().findViewById(R.id.done_but).performClick();
        // Done closes the payment screen rather than starting another.
        assertTrue(payment.isFinishing());

        Rec experience = server.store().experience("204");
        assertTrue(experience.b("paid"));
        assertEquals("Listed", experience.s("status"));
        // Drives Home through pause and resume, as returning from the payment screen would, before
        // the refreshed row is checked.
        controller.pause().resume();
        // Both conditions are polled, because the row can exist before its "Pay now" button is
        // hidden.
        idleUntil(() -> experienceRow(home) != null && !experienceRow(home).findViewById(R.id.btn_pay_now).isShown());
        // The row's texts are the assertion message, so a wrong status prints what was shown.
        assertTrue(visibleTexts(experienceRow(home)).toString(), visibleTexts(experienceRow(home)).contains("Listed"));
    }

    @Test
    public void payPalApprovalPostsTheFeeInUsd() {
        signIn("henri@privovia.example");
        PaymentByHostActivity payment = openPayment(Robolectric.buildActivity(HomeActivity.class).setup().get());
        payment.findViewById(R.id.host_paypal_checked).performClick();
        payment.findViewById(R.id.host_tv_payNow).performClick();
        Intent payPal = shadowOf(payment).getNextStartedActivity();
        assertEquals(PayPalActivity.class.getName(), payPal.getComponent().getClassName());
        // The host's experience fee is requested from PayPal in dollars.
        assertEquals("USD", payPal.getStringExtra("currencyCode"));

        // An approved result with a transaction id is what makes the screen post the PayPal
        // success.
        shadowOf(payment).receiveResult(payPal, Activity.RESULT_OK,
                new Intent().putExtra(PaymentByHostActivity.TAG_PAYPAL_TRANSACTION_ID, "PAY-HOST3"));
        awaitSuccess();
        assertEquals(List.of("PAY-HOST3"), PaymentScreens.lastPost(server, "experience_host_pay_paypal").get("txn_id"));
        assertTrue(server.store().experience("204").b("paid"));
    }

    /** Home's menu, your experiences, the unpaid experience's "Pay": the payment screen it opens. */
    private static PaymentByHostActivity openPayment(HomeActivity home) {
        shadowOf(home).clickMenuItem(R.id.action_your_experience);
        idleUntil(() -> experienceRow(home) != null);
        View pay = experienceRow(home).findViewById(R.id.btn_pay_now);
        // Only an unpaid experience shows "Pay now", so this confirms the starting state.
        assertTrue(pay.isShown());
        pay.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentByHostActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so the experience's extras reach the payment screen.
        return Robolectric.buildActivity(PaymentByHostActivity.class, intent).setup().get();
    }

    /**
     * Unlike the other row lookups, this reads the "your_experience" fragment's own view, not a
     * child fragment. It returns null if the fragment or its view is missing or no laid-out row
     * shows TITLE.
     */
    private static View experienceRow(HomeActivity home) {
        View screen = home.getSupportFragmentManager().findFragmentByTag("your_experience") == null ? null
                : home.getSupportFragmentManager().findFragmentByTag("your_experience").getView();
        RecyclerView list = screen == null ? null : screen.findViewById(R.id.my_experience_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(TITLE)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
