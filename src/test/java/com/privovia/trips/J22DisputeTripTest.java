/*
 * Runs the dispute flow for a future trip from the trip list UI to the stub server and back. Anna
 * picks "Dispute" in the PV1005 row's menu, then types and submits a message. The test then reads
 * the stored disputes record. After the trips screen is reopened from the drawer, the same menu
 * must offer "Disputed", and its dialog must repeat the title, booking number and message.
 */
package com.privovia.trips;

import static com.privovia.trips.J20MyTripsTest.clickItem;
import static com.privovia.trips.J20MyTripsTest.dialog;
import static com.privovia.trips.J20MyTripsTest.dialogTexts;
import static com.privovia.trips.J20MyTripsTest.openTripMenu;
import static com.privovia.trips.J20MyTripsTest.openTrips;
import static com.privovia.trips.J20MyTripsTest.page;
import static com.privovia.trips.J20MyTripsTest.screenTexts;
import static com.privovia.trips.J20MyTripsTest.titles;
import static com.privovia.trips.J20MyTripsTest.tripRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;
import com.privovia.trips.fragment.TripDisputeDailogFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J22: a future trip's "Dispute" sends the guest's message; the reloaded trip offers "Disputed", shown read-only. */
@Config(qualifiers = "h1600dp")
public class J22DisputeTripTest extends ServerTestCase {

    @Test
    public void disputeIsSentToTheHostAndThenShownReadOnly() {
        // Anna is user 1 in the stub data and PV1005's host is user 2, which the record checks
        // below rely on.
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();

        clickItem(openTripMenu(tripRows(home, 0), "PV1005"), "Dispute");
        // Page 0 is the future-trips tab. The dispute form uses the same cancel_edit and
        // cancel_submit ids as the cancel form.
        Dialog form = dialog(page(home, 0), TripDisputeDailogFragment.class).getDialog();
        ((EditText) form.findViewById(R.id.cancel_edit)).setText("The garden was closed.");
        form.findViewById(R.id.cancel_submit).performClick();
        // Sending does not finish at once, so the confirmation text is awaited before the store is
        // read.
        idleUntil(() -> screenTexts(home).contains("Your dispute has been sent"));

        Rec dispute = server.store().find("disputes", "bookingno", "PV1005");
        assertEquals("The garden was closed.", dispute.s("message"));
        assertEquals("1", dispute.s("user_id"));
        assertEquals("2", dispute.s("host_id"));

        // Drawer row 4 reopens the trips screen. The rows are awaited because the list is empty
        // until the reload has filled it.
        openDrawerRow(home, 4);
        idleUntil(() -> tripRows(home, 0) != null && tripRows(home, 0).getChildCount() > 0);
        android.widget.PopupMenu menu = openTripMenu(tripRows(home, 0), "PV1005");
        assertTrue(titles(menu).toString(), titles(menu).contains("Disputed"));
        clickItem(menu, "Disputed");
        // The read-only dialog appears only once the click has been handled, so it is awaited
        // before its texts are collected.
        idleUntil(() -> dialog(page(home, 0), TripDisputeDailogFragment.class) != null);
        List<String> texts = dialogTexts(dialog(page(home, 0), TripDisputeDailogFragment.class));
        assertTrue(texts.toString(), texts.containsAll(List.of("Disputed", "Brooklyn brownstone with garden",
                "PV1005", "The garden was closed.")));
    }
}
