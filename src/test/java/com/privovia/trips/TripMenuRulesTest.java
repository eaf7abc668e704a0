/*
 * Checks which actions the trip list offers for each booking state, and the checks the review and
 * cancel forms make before sending. The tests sign in as the stub users, open the trips screen and
 * read menu titles, row texts and dialog fields. They also confirm through server.requests() that
 * a refused form sent nothing. The row helper finds a trip row by its exact "Booking No:" text and
 * fails loudly when it is missing.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.stubserver.Rec;
import com.privovia.trips.fragment.TripCancelDialogFragment;
import com.privovia.trips.fragment.TripDisputeDailogFragment;
import com.privovia.trips.fragment.TripReviewDialogFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Which actions a trip offers by its state, and the checks of the trip forms. */
@Config(qualifiers = "h1600dp")
public class TripMenuRulesTest extends ServerTestCase {

    @Test
    public void menuItemsFollowTheTripsDatesAndStatus() {
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();
        // Page 0 holds the future trips and page 1 the past ones. titles is compared with List
        // equality, so both the items and their order must match.
        RecyclerView future = tripRows(home, 0);

        // Booked, not started: cancel and dispute; no review yet.
        assertEquals(List.of("Cancel Booking", "Dispute", "Message", "Invoice / Receipt"),
                titles(openTripMenu(future, "PV1005")));
        // Booked and under way: review and "happy staying", no cancel.
        assertEquals(List.of("Write a Review", "Happy Staying", "Dispute", "Message", "Invoice / Receipt"),
                titles(openTripMenu(future, "PV1003")));

        // Accepted but unpaid: no menu; the row asks for payment and opens it.
        View unpaid = row(future, "PV1002");
        // The row withholds its menu by hiding the overflow image. Tapping the row itself must
        // start PaymentActivity.
        assertEquals(View.GONE, unpaid.findViewById(R.id.overflow_img).getVisibility());
        assertTrue(visibleTexts(unpaid).toString(), visibleTexts(unpaid).contains("Payment status: Pay now"));
        unpaid.performClick();
        assertEquals(PaymentActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Past and reviewed: the review is shown, never a cancel.
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting the past tab fills page 1 only afterwards, so its rows are awaited before the
        // menu is opened.
        idleUntil(() -> tripRows(home, 1) != null && tripRows(home, 1).getChildCount() > 0);
        assertEquals(List.of("Reviewed", "Dispute", "Message", "Invoice / Receipt"),
                titles(openTripMenu(tripRows(home, 1), "PV1001")));
    }

    @Test
    public void requestTheHostHasNotAcceptedOnlySaysSo() {
        // Maya's PV1004 is a request the host has not accepted. Tapping it only shows the message,
        // and assertNull proves no activity was started.
        signIn("maya@privovia.example");
        HomeActivity home = openTrips();
        row(tripRows(home, 0), "PV1004").performClick();
        idleUntil(() -> screenTexts(home).contains("The host has not accepted this request yet"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void afterViewingADisputeAnotherTripCanStillBeCancelled() {
        // The dispute is stored before signing in, so the trip list loaded afterwards already
        // offers "Disputed" for PV1003.
        server.store().insert("disputes", Rec.of("property_id", "104", "bookingno", "PV1003", "user_id", "1",
                "host_id", "3", "message", "No hot water.", "date", "2024-05-01", "status", "Pending"));
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();

        clickItem(openTripMenu(tripRows(home, 0), "PV1003"), "Disputed");
        idleUntil(() -> dialog(page(home, 0), TripDisputeDailogFragment.class) != null);
        TripDisputeDailogFragment shown = dialog(page(home, 0), TripDisputeDailogFragment.class);
        assertTrue(dialogTexts(shown).toString(), dialogTexts(shown).contains("No hot water."));
        // Dismissing goes through the fragment manager, and the always-true idleUntil gives it a
        // pass before the next menu is opened.
        shown.dismiss();
        idleUntil(() -> true);

        clickItem(openTripMenu(tripRows(home, 0), "PV1005"), "Cancel Booking");
        Dialog form = dialog(page(home, 0), TripCancelDialogFragment.class).getDialog();
        // The cancel form uses the same cancel_edit and cancel_submit ids as the dispute form.
        // After the read-only dispute was shown, both must be visible here again.
        assertTrue(form.findViewById(R.id.cancel_edit).isShown());
        assertTrue(form.findViewById(R.id.cancel_submit).isShown());
    }

    @Test
    public void reviewFormNeedsTextAndStarsBeforeSending() {
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();
        clickItem(openTripMenu(tripRows(home, 0), "PV1003"), "Write a Review");
        Dialog form = dialog(page(home, 0), TripReviewDialogFragment.class).getDialog();
        EditText text = form.findViewById(R.id.review_edit);

        // With empty text, sending is refused with an error on the field. String.valueOf turns the
        // CharSequence error, or a missing one, into a String that assertEquals can compare.
        form.findViewById(R.id.review_submit_tv).performClick();
        assertEquals("Please write your review", String.valueOf(text.getError()));

        text.setText("Clean and quiet.");
        form.findViewById(R.id.review_submit_tv).performClick();
        idleUntil(() -> true);
        // With text but no stars, the rating error shows, the dialog stays open and no add_review
        // request reaches the server.
        assertTrue(form.findViewById(R.id.rating_error).isShown());
        assertTrue(form.isShowing());
        assertTrue(server.requests().stream().noneMatch(r -> r.s("path").equals("add_review")));
    }

    @Test
    public void cancelFormNeedsAReason() {
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();
        clickItem(openTripMenu(tripRows(home, 0), "PV1005"), "Cancel Booking");
        Dialog form = dialog(page(home, 0), TripCancelDialogFragment.class).getDialog();
        ((EditText) form.findViewById(R.id.cancel_edit)).setText("   ");
        // A reason of only spaces counts as none: the field gets an error, the dialog stays open
        // and no add_property_cancel request is sent.
        form.findViewById(R.id.cancel_submit).performClick();
        idleUntil(() -> true);

        assertEquals("Please enter a reason", String.valueOf(((EditText) form.findViewById(R.id.cancel_edit)).getError()));
        assertTrue(form.isShowing());
        assertTrue(server.requests().stream().noneMatch(r -> r.s("path").equals("add_property_cancel")));
    }

    /**
     * Returns the first row whose visible texts include exactly "Booking No: " plus the number,
     * for example "Booking No: PV1005". Unlike a substring match, PV100 would not match that row.
     * It throws with every visible text when nothing matches, so the rows must already be laid
     * out.
     */
    private static View row(RecyclerView rows, String bookingNo) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (visibleTexts(rows.getChildAt(i)).contains("Booking No: " + bookingNo)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + bookingNo + " in " + visibleTexts(rows));
    }
}
