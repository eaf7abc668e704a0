/*
 * Checks that a host's listing row offers actions according to the listing's status, with Henri
 * signed in. Before the screen loads, the pottery class is put into Pay status at a price of 30.
 * Its thumbnail must then start nothing, and its Pay now button must start the host payment screen
 * with the experience id and the commission in dollars. The listed food walk's row must hide Pay
 * now.
 */
package com.privovia.explisting;

import static com.privovia.experience.ExperienceScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.explisting.payment.PaymentByHostActivity;
import com.privovia.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J39's rule: a listing row's actions follow its status (Listed opens, Pay pays, others only manage). */
@Config(qualifiers = "w411dp-h1400dp")
public class ExperienceListingRulesTest extends ServerTestCase {

    @Test
    public void rowActionsFollowTheListingStatus() {
        // The pottery class, every step done, waits for its listing fee: 30 EUR, 10% commission.
        server.store().experience("203").put("status", "Pay");
        // Both changes are made in the store before Home opens, so the list is served this status
        // and price.
        server.store().experience("203").put("price", 30);
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        shadowOf(home).clickMenuItem(R.id.action_your_experience);
        idleUntil(() -> visibleTexts(screen).contains("Pottery for beginners"));
        ViewGroup list = screen.findViewById(R.id.my_experience_list);

        View pay = row(list, "Pottery for beginners");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btn_pay_now).getVisibility());
        pay.findViewById(R.id.iv_listing_thumbnail).performClick();
        // A listing in Pay status does not open its detail; no activity is started.
        assertNull("a listing not yet listed does not open", shadowOf(home).getNextStartedActivity());
        pay.findViewById(R.id.btn_pay_now).performClick();
        Intent payment = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentByHostActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("203", payment.getStringExtra("EXP_ID"));
        // The comment above gives 10% of 30 EUR, which is 3 EUR; 3.26 is that amount after the
        // app's conversion into USD.
        assertEquals("3.26", payment.getStringExtra("ADMIN_AMOUNT_IN_USD"));

        // Only the Pay status shows Pay now; the listed food walk's button is gone.
        assertEquals(View.GONE, row(list, "Paris food walk").findViewById(R.id.btn_pay_now).getVisibility());
    }
}
