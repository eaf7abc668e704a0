/*
 * Walks Anna's experience bookings screen, opened from Home's menu. It checks the present tab's
 * row for the Thames trip: its text, its total converted into dollars, and its schedule dialog. It
 * also checks that the row's host picture and Pay now button start their screens. It then switches
 * to the past tab and checks the earlier food walk, paid, without a Pay now action. The list
 * helper finds a tab's list through the view pager's adapter and is shared with the cancel and
 * history rules tests.
 */
package com.privovia.exphistory;

import static com.privovia.experience.ExperienceScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.experience.ExperienceScreens;
import com.privovia.experience.payment.PaymentByGuestActivity;
import com.privovia.home.activity.HomeActivity;
import com.privovia.listings.activity.ListingProfileActivity;
import com.privovia.stubserver.Rec;
import com.privovia.stubserver.Store;
import com.privovia.trips.adapter.ListingNavigationAdapter;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J36: Home's experience bookings entry shows the user's present and past bookings. */
@Config(qualifiers = "w411dp-h1400dp")
public class J36ExperienceBookingsTest extends ServerTestCase {

    @Test
    public void bookingsEntryShowsPresentAndPastBookingsWithTheirActions() {
        signIn("anna@privovia.example");
        Rec booking = server.store().find("exp_bookings", "booking_no", "EX1001");
        // The stored booking is switched to pounds before Home starts, so the history is served a
        // GBP total to convert.
        booking.put("currency", "GBP");
        HomeActivity home = ExperienceScreens.startHome();
        View screen = home.getWindow().getDecorView();
        shadowOf(home).clickMenuItem(R.id.action_experience_history);
        idleUntil(() -> visibleTexts(screen).contains("Two days on the Thames"));

        // Present: the Thames trip in ten days, booked and not paid yet.
        ViewGroup presentList = list(screen, 0);
        View present = row(presentList, "Two days on the Thames");
        List<String> texts = visibleTexts(present);
        assertTrue(texts.toString(), texts.containsAll(List.of("EX1001", "Folly Bridge, Oxford", "Booked", "Pay now")));
        // Each booking appears on one tab only: the past food walk must not show among present
        // bookings.
        assertFalse(visibleTexts(presentList).contains("Paris food walk"));
        // Its total, in pounds, shown in the app's currency.
        assertEquals("$" + Store.money(server.store().convert(booking.d("total"), "GBP", "USD")),
                ((TextView) present.findViewById(R.id.tv_history_paid_symbol)).getText().toString());

        // Tapping the schedule opens a dialog of the booking's days; "Day two" is only there if a
        // second day is listed.
        present.findViewById(R.id.tv_history_schedule).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Day two"));
        // Closing the dialog keeps later clicks and dialog lookups from landing on it.
        ShadowDialog.getLatestDialog().dismiss();

        present.findViewById(R.id.iv_history_host).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after Pay now sees
        // the payment screen and not this profile.
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ListingProfileActivity.class.getName(), profile.getComponent().getClassName());
        present.findViewById(R.id.btn_exp_his_pay_now).performClick();
        assertEquals(PaymentByGuestActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Past: the food walk twenty days ago, paid.
        clickText(screen, "Past Booking");
        // The past tab loads its own list after the switch, so this waits for its row before
        // reading it.
        idleUntil(() -> visibleTexts(list(screen, 1)).contains("Paris food walk"));
        ViewGroup pastList = list(screen, 1);
        assertTrue(visibleTexts(pastList).contains("EX1000"));
        // No past booking shows Pay now.
        assertFalse(visibleTexts(pastList).contains("Pay now"));
        assertFalse(visibleTexts(pastList).contains("Two days on the Thames"));
    }

    /** The bookings list of a tab: 0 present, 1 past. */
    static ViewGroup list(View screen, int tab) {
        // Both tabs' lists sit inside the fragments of the ViewPager on the history screen.
        ViewPager pager = screen.findViewById(R.id.exp_viewpager);
        ListingNavigationAdapter pages = (ListingNavigationAdapter) pager.getAdapter();
        // Tab 0 reads the present list id; any other tab number reads the past list id.
        return pages.getItem(tab).getView().findViewById(tab == 0 ? R.id.rv_my_exp_history : R.id.rv_my_exp_past_history);
    }
}
