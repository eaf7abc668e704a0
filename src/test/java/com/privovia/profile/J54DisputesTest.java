/*
 * Shows that a host accepting a pending dispute about them changes its status, both on the server
 * and in the list shown on the next load. openDisputes opens the DISPUTE section through the
 * J53ReviewsTest helpers. buttons reports which of a row's action buttons and status labels are
 * shown, so a pending row and a processed one can be told apart.
 */
package com.privovia.profile;

import static com.privovia.profile.J50ProfileTest.openMyProfile;
import static com.privovia.profile.J53ReviewsTest.openSection;
import static com.privovia.profile.J53ReviewsTest.row;
import static com.privovia.profile.J53ReviewsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.profile.activity.ProfileItemActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J54: the host's disputes about them; accepting a pending one sets it processing, as the next load shows. */
@Config(qualifiers = "h1600dp")
public class J54DisputesTest extends ServerTestCase {

    @Test
    public void hostAcceptsAPendingDisputeAndTheNextLoadShowsItProcessing() {
        signIn("henri@privovia.example");
        ProfileItemActivity disputes = openDisputes();
        idleUntil(() -> rows(disputes, 0) != null);
        // The row is found by the dispute's text, then checked to carry the property, booking
        // number, author and both actions.
        View row = row(rows(disputes, 0), "The deposit was not returned yet.");
        assertTrue(visibleTexts(row).toString(), visibleTexts(row).containsAll(List.of("Sunny loft near the Seine",
                "PV1006", "by Maya Traveller", "Accept", "Reject")));

        row.findViewById(R.id.btn_accept).performClick();
        idleUntil(() -> visibleTexts(disputes.getWindow().getDecorView()).contains("Dispute status changed to Processing"));
        // The dispute is looked up by booking number in the server's disputes table.
        assertEquals("Processing", server.store().find("disputes", "bookingno", "PV1006").s("status"));

        // A fresh section is opened so that the row reflects what the server now returns, not
        // changes made to the old view.
        ProfileItemActivity again = openDisputes();
        idleUntil(() -> rows(again, 0) != null);
        View reloaded = row(rows(again, 0), "The deposit was not returned yet.");
        // Once processing, the row has a single shown element, and it reads Processing.
        assertEquals(List.of("Processing"), buttons(reloaded));
    }

    static ProfileItemActivity openDisputes() {
        return openSection(openMyProfile(), R.id.view_all_dispute_tv, ProfileItemActivity.DISPUTE);
    }

    /** The texts of the row's shown accept/reject buttons and status labels. */
    static List<String> buttons(View row) {
        List<String> shown = new java.util.ArrayList<>();
        // Four views are checked in order, the two buttons and then the two status labels, and
        // each must exist in the row.
        for (int id : new int[] {R.id.btn_accept, R.id.btn_reject, R.id.txt_accept, R.id.txt_reject}) {
            View view = row.findViewById(id);
            // isShown also requires every ancestor to be visible, so only what a user could see is
            // counted.
            if (view.isShown()) {
                shown.add(((android.widget.TextView) view).getText().toString());
            }
        }
        return shown;
    }
}
