/*
 * Archives store message 9, signs in as Henri and opens the Pending and then the Archived sub-rows
 * from the drawer. Each list must hold exactly one conversation: the open PV1004 request in
 * Pending and the archived brownstone booking in Archived.
 */
package com.privovia.inbox;

import static com.privovia.inbox.J41InboxTest.clickInboxSubRow;
import static com.privovia.inbox.J41InboxTest.list;
import static com.privovia.inbox.J41InboxTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J43: the drawer's inbox sub-rows Pending and Archived list their own conversations. */
public class J43PendingAndArchivedTest extends ServerTestCase {

    @Test
    public void pendingShowsOnlyOpenRequestsAndArchivedOnlyArchived() {
        // Archived in the store before sign-in, so the Archived list has a row when it first
        // loads.
        server.store().find("messages", "id", "9").put("archived", true);
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        clickInboxSubRow(home, R.id.menu_pending_layout);
        RecyclerView pending = list(home, "pending");
        idleUntil(() -> pending.getAdapter().getItemCount() > 0);
        // Only the unanswered request counts as pending, so the list has exactly one row.
        assertEquals(1, pending.getAdapter().getItemCount());
        assertTrue(rowTexts(pending).toString(),
                rowTexts(pending).contains("Bonjour Henri, may I book your room for three nights?"));

        clickInboxSubRow(home, R.id.menu_archived_layout);
        RecyclerView archived = list(home, "archived");
        idleUntil(() -> archived.getAdapter().getItemCount() > 0);
        // With one row laid out, rowTexts holds only that row's texts; the second of them must be
        // this message.
        assertEquals(List.of("Booking the brownstone."), rowTexts(archived).subList(1, 2));
        assertEquals(1, archived.getAdapter().getItemCount());
    }
}
