/*
 * Signs in, opens the Coupons row of Home's drawer and checks the coupon list against the stub
 * server's records. It then changes one record, fires the list's refresh callback directly and
 * follows a rental name to the property screen. coupons() returns null until the CouponFragment
 * has a view, so every wait re-evaluates it on each poll. pullToRefresh reaches the layout's
 * private listener by reflection.
 */
package com.privovia.coupon;

import static com.privovia.payment.PaymentScreens.clickDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.coupon.fragment.CouponFragment;
import com.privovia.home.activity.HomeActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J61: drawer row Coupons lists the coupons the server offers; pull to refresh; a rental name opens the property. */
@Config(qualifiers = "h1600dp")
public class J61MyCouponsTest extends ServerTestCase {

    @Test
    public void couponsShowTheirTermsRefreshAndOpenTheirRentals() {
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickDrawerRow(home, 6);
        // The tab fragment may be created after the click, so coupons() is looked up again on
        // every poll rather than once before the wait.
        idleUntil(() -> coupons(home) != null && visibleTexts(coupons(home)).contains("WELCOME10"));

        List<String> texts = visibleTexts(coupons(home));
        Rec welcome = server.store().find("coupons", "code", "WELCOME10");
        // The date range is built from the stored record's date_from and date_to joined by " - ",
        // so the check follows the stub data rather than fixed strings; passing the whole list as
        // message shows every visible text on failure.
        assertTrue(texts.toString(), texts.containsAll(List.of("Welcome offer", "10%", "97",
                welcome.s("date_from") + " - " + welcome.s("date_to"),
                "Sunny loft near the Seine", "Canal-side flat in Camden", "Twenty off", "FLAT20")));
        // The listing shows only what the server offers, so this code must not appear among the
        // visible texts.
        assertFalse(texts.toString(), texts.contains("OLDDEAL"));

        // The stored record is changed in place, so the next list request from the app returns a
        // purchase count of 1.
        server.store().find("coupons", "code", "FLAT20").put("purchase_count", "1");
        pullToRefresh(coupons(home).findViewById(R.id.swipeRefreshLayout));
        // The new count can only show once the refresh has fetched the list again.
        idleUntil(() -> visibleTexts(coupons(home)).contains("1"));

        clickText(coupons(home), "Canal-side flat in Camden");
        // getNextStartedActivity hands back the intent the click started and removes it from the
        // queue.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("property_id"));
    }

    /** The coupon tab's view, once shown. */
    static View coupons(HomeActivity home) {
        // The Coupons screen is the fragment tagged "coupon"; its tabs are its child fragments. If
        // that tag is absent, the loop runs over an empty list and null is returned.
        Fragment tabs = home.getSupportFragmentManager().findFragmentByTag("coupon");
        for (Fragment fragment : tabs == null ? List.<Fragment>of() : tabs.getChildFragmentManager().getFragments()) {
            if (fragment instanceof CouponFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * What a pull on the list ends in: the layout's refresh callback. (Its spinner animation, which
     * calls it, does not run without drawing.)
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            // mListener is the private field of SwipeRefreshLayout that holds the listener given
            // to setOnRefreshListener.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The layout is put in refreshing state first, as a real pull leaves it, before the
            // callback runs.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an assertion failure, so the test fails without
            // declaring checked exceptions.
            throw new AssertionError(e);
        }
    }
}
