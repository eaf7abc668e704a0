/*
 * Runs a booking cancellation request from the trip list to the stub server and back. Anna picks
 * "Cancel Booking" for PV1005 and submits a reason, and the stored cancellations record is
 * checked. The trips screen is then reopened, and the row's menu must have swapped the cancel
 * action for "Canceled", whose dialog repeats the booking, the reason and the request date.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;
import com.privovia.stubserver.Store;
import com.privovia.trips.fragment.TripCancelDialogFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J23: a future trip's "Cancel Booking" sends the request to the host; the reloaded trip offers "Canceled", shown read-only. */
@Config(qualifiers = "h1600dp")
public class J23CancelTripTest extends ServerTestCase {

    @Test
    public void cancellationRequestIsSentAndThenShownReadOnly() {
        // Anna is user 1 and PV1005's host is user 2, as the host_id check below expects.
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();

        clickItem(openTripMenu(tripRows(home, 0), "PV1005"), "Cancel Booking");
        // The cancel form is looked up on page 0, the future-trips tab.
        Dialog form = dialog(page(home, 0), TripCancelDialogFragment.class).getDialog();
        ((EditText) form.findViewById(R.id.cancel_edit)).setText("Plans changed.");
        form.findViewById(R.id.cancel_submit).performClick();
        // Waiting for the confirmation guarantees the request has reached the store before the
        // record is read.
        idleUntil(() -> screenTexts(home).contains("Your cancellation request has been sent to the host"));

        Rec cancel = server.store().find("cancellations", "bookingno", "PV1005");
        assertEquals("Plans changed.", cancel.s("message"));
        assertEquals("2", cancel.s("host_id"));
        // A freshly sent request is stored with status Pending.
        assertEquals("Pending", cancel.s("status"));

        // Drawer row 4 reloads the trips, and the check waits until the future list has rows
        // again.
        openDrawerRow(home, 4);
        idleUntil(() -> tripRows(home, 0) != null && tripRows(home, 0).getChildCount() > 0);
        PopupMenu menu = openTripMenu(tripRows(home, 0), "PV1005");
        // Once a cancellation exists, the menu must not offer a second "Cancel Booking".
        assertFalse(titles(menu).toString(), titles(menu).contains("Cancel Booking"));
        clickItem(menu, "Canceled");
        idleUntil(() -> dialog(page(home, 0), TripCancelDialogFragment.class) != null);
        List<String> texts = dialogTexts(dialog(page(home, 0), TripCancelDialogFragment.class));
        // The dialog shows the request date as the stub server's today formatted by Store.ymd, so
        // the check holds on whatever day the test runs.
        assertTrue(texts.toString(), texts.containsAll(List.of("Brooklyn brownstone with garden", "PV1005",
                "Plans changed.", Store.ymd(Store.today()))));
    }
}
