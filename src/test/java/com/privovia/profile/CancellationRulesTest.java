/*
 * Tests a host's answer to a cancellation request, using helpers shared with the J53 to J55
 * journey tests. The host opens the cancellations section on its second tab through openOthers,
 * finds the request row and presses accept or reject. A later load, for the host and then for the
 * guest, must show the answered state. The second test opens two screens before either answer, so
 * one of them holds a stale list. Its late reply must be refused by the server and leave the first
 * answer in place.
 */
package com.privovia.profile;

import static com.privovia.profile.J53ReviewsTest.row;
import static com.privovia.profile.J53ReviewsTest.rows;
import static com.privovia.profile.J54DisputesTest.buttons;
import static com.privovia.profile.J55CancellationsTest.REQUEST;
import static com.privovia.profile.J55CancellationsTest.openCancellations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.profile.activity.ProfileItemActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The host's answer to a cancellation request as the next loads show it, to the host and to the guest. */
@Config(qualifiers = "h1600dp")
public class CancellationRulesTest extends ServerTestCase {

    @Test
    public void rejectedRequestKeepsTheBookingAndShowsRejectedToHostAndGuest() {
        signIn("henri@privovia.example");
        ProfileItemActivity host = openOthers();
        // rows is passed the same index, 1, as the tab openOthers selected; the row is picked out
        // by the request's text.
        row(rows(host, 1), REQUEST).findViewById(R.id.btn_reject).performClick();
        idleUntil(() -> visibleTexts(host.getWindow().getDecorView()).contains("Cancellation rejected"));
        // Rejecting must leave the booking uncancelled in the store.
        assertFalse(server.store().booking("PV1007").b("is_canceled"));

        ProfileItemActivity again = openOthers();
        View answered = row(rows(again, 1), REQUEST);
        // A fresh load shows only "Declined" where the answer buttons were, so an answered request
        // offers no further action.
        assertEquals(List.of("Declined"), buttons(answered));

        signIn("maya@privovia.example");
        // The guest's requests are on the first tab, hence index 0, and there the row must read
        // Rejected, name the host and give the booking number.
        ProfileItemActivity guest = openCancellations();
        idleUntil(() -> rows(guest, 0) != null);
        List<String> mine = visibleTexts(row(rows(guest, 0), REQUEST));
        assertTrue(mine.toString(), mine.containsAll(List.of("Rejected", "to Henri Host", "PV1007")));
    }

    @Test
    public void answeredRequestCannotBeAnsweredAgain() {
        signIn("henri@privovia.example");
        ProfileItemActivity first = openOthers();
        // Both screens load before either answer, so the second one still shows the request as
        // open.
        ProfileItemActivity second = openOthers();
        row(rows(first, 1), REQUEST).findViewById(R.id.btn_accept).performClick();
        idleUntil(() -> visibleTexts(first.getWindow().getDecorView()).contains("Cancellation accepted"));

        row(rows(second, 1), REQUEST).findViewById(R.id.btn_reject).performClick();
        idleUntil(() -> visibleTexts(second.getWindow().getDecorView())
                .contains("This cancellation has already been answered"));
        // The store keeps the first answer, "Accept", after the refused reject.
        assertEquals("Accept", server.store().find("cancellations", "bookingno", "PV1007").s("status"));
        // The refusal does not redraw the stale row, so it still offers both buttons.
        assertEquals(List.of("Accept", "Reject"), buttons(row(rows(second, 1), REQUEST)));
    }

    /** The cancellations section on its "cancelled by others" tab. */
    private static ProfileItemActivity openOthers() {
        // The section opens on the first tab; tab 1 holds the requests made to this user.
        ProfileItemActivity cancellations = openCancellations();
        ((TabLayout) cancellations.findViewById(R.id.cancel_tabs)).getTabAt(1).select();
        // The tab's list loads after the tab change, so callers get the screen only once rows
        // exist.
        idleUntil(() -> rows(cancellations, 1) != null);
        return cancellations;
    }
}
