/*
 * Checks that "Invoice / Receipt" opens InvoiceActivity for booking PV1005 from two sides: the
 * guest's trip menu and the host's reservations tab. Robolectric only records the started intent,
 * so each test builds InvoiceActivity from it and waits for the ll_view container to show before
 * reading any fields. The text helper reads a field only when it is visible, and reservationRow
 * finds the host's row for a booking among the listing screen's child fragments.
 */
package com.privovia.trips;

import static com.privovia.trips.J20MyTripsTest.clickItem;
import static com.privovia.trips.J20MyTripsTest.openTripMenu;
import static com.privovia.trips.J20MyTripsTest.openTrips;
import static com.privovia.trips.J20MyTripsTest.tripRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.invoice.activity.InvoiceActivity;
import com.privovia.listings.fragment.MyReservationFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** J25: a trip's or a reservation's "Invoice / Receipt" opens the booking's invoice with the server's amounts. */
@Config(qualifiers = "h1600dp")
public class J25InvoiceTest extends ServerTestCase {

    @Test
    public void tripMenuOpensTheInvoiceOfTheBooking() {
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();

        clickItem(openTripMenu(tripRows(home, 0), "PV1005"), "Invoice / Receipt");
        // Robolectric does not start the activity, so the recorded intent is checked by class and
        // then built into InvoiceActivity by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, next).setup().get();
        // The amounts are filled in later, so the container is awaited before any field is read.
        idleUntil(() -> invoice.findViewById(R.id.ll_view).isShown());

        List<String> texts = visibleTexts(invoice.findViewById(R.id.ll_view));
        // The three amounts listed add up to the total: 800.00 + 80.00 + 200.00 = 1080.00, which
        // is also the paid amount.
        assertTrue(texts.toString(), texts.containsAll(List.of("PV1005", "Brooklyn brownstone with garden",
                "Booked for 4 Nights", "$ 800.00", "$ 80.00", "$ 200.00", "$ 1080.00")));
        assertEquals("4", text(invoice, R.id.no_of_guest));
        assertEquals("$ 1080.00", text(invoice, R.id.tv_total_amount));
        assertEquals("$ 1080.00", text(invoice, R.id.tv_paid_amount));
    }

    @Test
    public void reservationMenuOpensTheInvoiceForTheHost() {
        // Henri hosts PV1005, so his reservations hold the same booking the guest test opened.
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openDrawerRow(home, 3);
        // Drawer row 3 opens the listing screen. Its two tabs must exist before the second one is
        // selected.
        idleUntil(() -> home.findViewById(R.id.tabs) != null && ((TabLayout) home.findViewById(R.id.tabs)).getTabCount() == 2);
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        idleUntil(() -> reservationRow(home, "PV1005") != null);

        // The overflow image opens a PopupMenu that Robolectric keeps as the latest popup, which
        // is how the item is clicked.
        reservationRow(home, "PV1005").findViewById(R.id.overflow_img).performClick();
        clickItem(ShadowPopupMenu.getLatestPopupMenu(), "Invoice / Receipt");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, next).setup().get();
        idleUntil(() -> invoice.findViewById(R.id.ll_view).isShown());
        assertEquals("PV1005", text(invoice, R.id.tv_booking_no));
        assertEquals("$ 1080.00", text(invoice, R.id.tv_paid_amount));
    }

    /**
     * Searches the child fragments of the fragment tagged "listing" for a MyReservationFragment
     * that has a view. It returns the first row in its list whose visible text contains the
     * booking number. It returns null instead of throwing, so it can serve as a wait condition.
     * The match is by substring, so searching for PV100 would also match a PV1005 row.
     */
    private static View reservationRow(HomeActivity home, String bookingNo) {
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("listing").getChildFragmentManager().getFragments()) {
            RecyclerView rows = f instanceof MyReservationFragment && f.getView() != null ? f.getView().findViewById(R.id.list) : null;
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                if (visibleTexts(rows.getChildAt(i)).stream().anyMatch(t -> t.contains(bookingNo))) {
                    return rows.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * A hidden view gives null, so a check against an expected string fails when the field is not
     * shown instead of passing on stale text.
     */
    static String text(InvoiceActivity invoice, int id) {
        TextView view = invoice.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }
}
