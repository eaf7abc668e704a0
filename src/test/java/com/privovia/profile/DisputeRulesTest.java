/*
 * Tests the host's disputes list against the stub store. Before each test, a second dispute about
 * the same host, already Processing, is added beside the seeded Pending one. The filter helper
 * picks a status in the page's spinner, and messages reduces the list to the two known dispute
 * texts in the order shown. The tests check what the filter shows, that an answer changes only the
 * dispute answered, and what a reload and the guest's own tab show.
 */
package com.privovia.profile;

import static com.privovia.profile.J53ReviewsTest.row;
import static com.privovia.profile.J53ReviewsTest.rows;
import static com.privovia.profile.J54DisputesTest.buttons;
import static com.privovia.profile.J54DisputesTest.openDisputes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.profile.activity.ProfileItemActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The disputes' status filter, and the answers to a dispute as the list and the next load show them. */
@Config(qualifiers = "h1600dp")
public class DisputeRulesTest extends ServerTestCase {

    /**
     * Text of the seeded dispute on booking PV1006; it serves as the row key and as a marker in
     * messages.
     */
    private static final String PENDING = "The deposit was not returned yet.";
    private static final String PROCESSING = "The garden was locked.";

    /** A second dispute about Henri, already being processed, after the seeded pending one. */
    @Before
    public void secondDispute() {
        // Rec.of takes field and value in turn. Adding the row before each test gives every test
        // exactly the two disputes, for booking PV1005 and PV1006.
        server.store().insert("disputes", Rec.of("property_id", "105", "bookingno", "PV1005", "user_id", "1",
                "host_id", "2", "message", PROCESSING, "date", "2024-05-01", "status", "Processing"));
    }

    @Test
    public void filterShowsOnlyDisputesOfTheChosenStatus() {
        signIn("henri@privovia.example");
        ProfileItemActivity disputes = openDisputes();
        idleUntil(() -> rows(disputes, 0) != null);

        filter(disputes, "Processing");
        // With the filter on Processing, only the added dispute is listed.
        assertEquals(List.of(PROCESSING), messages(rows(disputes, 0)));
        filter(disputes, "Pending");
        assertEquals(List.of(PENDING), messages(rows(disputes, 0)));
        filter(disputes, "Filter by Status");
        // The placeholder entry "Filter by Status" clears the filter: both disputes come back,
        // Pending before Processing.
        assertEquals(List.of(PENDING, PROCESSING), messages(rows(disputes, 0)));
    }

    @Test
    public void completingAFilteredDisputeChangesThatDisputeOnly() {
        signIn("henri@privovia.example");
        ProfileItemActivity disputes = openDisputes();
        idleUntil(() -> rows(disputes, 0) != null);

        filter(disputes, "Processing");
        // Accept on a Processing dispute moves it to Completed, as the confirmation text that
        // follows shows.
        row(rows(disputes, 0), PROCESSING).findViewById(R.id.btn_accept).performClick();
        idleUntil(() -> visibleTexts(disputes.getWindow().getDecorView()).contains("Dispute status changed to Completed"));
        assertEquals(List.of("Completed"), buttons(row(rows(disputes, 0), PROCESSING)));

        filter(disputes, "Filter by Status");
        // After the filter is cleared, the Pending dispute still offers both answers, so accepting
        // the filtered row did not touch it.
        assertEquals(List.of("Accept", "Reject"), buttons(row(rows(disputes, 0), PENDING)));
        assertEquals("Pending", server.store().find("disputes", "bookingno", "PV1006").s("status"));
        // The store must agree: only PV1005 changed.
        assertEquals("Completed", server.store().find("disputes", "bookingno", "PV1005").s("status"));
    }

    @Test
    public void rejectedDisputeShowsRejectedOnTheNextLoad() {
        signIn("henri@privovia.example");
        ProfileItemActivity disputes = openDisputes();
        idleUntil(() -> rows(disputes, 0) != null);
        row(rows(disputes, 0), PENDING).findViewById(R.id.btn_reject).performClick();
        idleUntil(() -> visibleTexts(disputes.getWindow().getDecorView()).contains("Dispute status changed to Reject"));

        ProfileItemActivity again = openDisputes();
        idleUntil(() -> rows(again, 0) != null);
        // On a fresh load, the rejected dispute shows "Rejected" in place of its buttons; the
        // untouched one shows its status "Processing".
        assertEquals(List.of("Rejected"), buttons(row(rows(again, 0), PENDING)));
        assertEquals(List.of("Processing"), buttons(row(rows(again, 0), PROCESSING)));
    }

    @Test
    public void disputesByMeAreListedWithoutAnswers() {
        signIn("maya@privovia.example");
        ProfileItemActivity disputes = openDisputes();
        // Disputes the guest raised are on tab index 1.
        idleUntil(() -> rows(disputes, 1) != null);
        View mine = row(rows(disputes, 1), PENDING);
        // The accept button must be absent or hidden on the guest's own dispute; either case
        // passes.
        assertFalse(mine.findViewById(R.id.btn_accept) != null && mine.findViewById(R.id.btn_accept).isShown());
        assertTrue(visibleTexts(mine).toString(), visibleTexts(mine).contains("PV1006"));
    }

    /** Picks the status in the filter of the disputes-about-me page. */
    private static void filter(ProfileItemActivity disputes, String status) {
        // The filter lives in the first child fragment of the section's container, and the spinner
        // is looked up there.
        Fragment screen = disputes.getSupportFragmentManager().findFragmentById(R.id.container);
        NiceSpinner spinner = screen.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.filter_spinner);
        // There is no break, so the last item with the matching text is chosen. If none matches,
        // the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(status)) {
                spinner.setSelection(i);
            }
        }
        // Waiting for rows after the change lets the filtered list be read in the same step.
        idleUntil(() -> rows(disputes, 0) != null);
    }

    private static List<String> messages(RecyclerView rows) {
        List<String> messages = new java.util.ArrayList<>();
        for (String text : visibleTexts(rows)) {
            // Only the two known messages are kept, in screen order, so dates, buttons and other
            // row text do not affect the comparisons.
            if (text.equals(PENDING) || text.equals(PROCESSING)) {
                messages.add(text);
            }
        }
        return messages;
    }
}
