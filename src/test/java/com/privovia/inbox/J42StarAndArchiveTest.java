/*
 * Stars Henri's PV1004 request and archives the PV1002 reply from the inbox. It then unarchives
 * the reply from the Archived list and confirms it is back. Each step is checked both on screen
 * and in the stub server's store.
 */
package com.privovia.inbox;

import static com.privovia.inbox.J41InboxTest.clickDrawerRow;
import static com.privovia.inbox.J41InboxTest.clickInboxSubRow;
import static com.privovia.inbox.J41InboxTest.list;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J42: star a conversation; archive one, find it under Archived, and archive it there to bring it back. */
public class J42StarAndArchiveTest extends ServerTestCase {

    private static final String REQUEST = "Bonjour Henri, may I book your room for three nights?";
    private static final String REPLY = "Yes, pre-approved. You can pay from your trips.";

    @Test
    public void starMarksTheConversationAndArchiveMovesItToArchivedAndBack() {
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickDrawerRow(home, 2);
        RecyclerView inbox = list(home, "inbox");
        idleUntil(() -> inbox.getAdapter().getItemCount() == 5);

        // The star is a MaterialFavoriteButton, whose isFavorite() reports its on-screen state.
        MaterialFavoriteButton star = rowShowing(inbox, REQUEST).findViewById(R.id.starred_iv);
        assertFalse(star.isFavorite());
        star.performClick();
        // The row is found again on each poll, since the update can rebind it.
        idleUntil(() -> ((MaterialFavoriteButton) rowShowing(inbox, REQUEST).findViewById(R.id.starred_iv)).isFavorite());
        // Message 6 carries the PV1004 request and its starred flag in the store.
        assertTrue(server.store().find("messages", "id", "6").b("starred"));

        rowShowing(inbox, REPLY).findViewById(R.id.archive_iv).performClick();
        // Waits for both conditions: the count falls to four and no laid-out row shows the reply.
        idleUntil(() -> inbox.getAdapter().getItemCount() == 4 && rowShowing(inbox, REPLY) == null);
        assertTrue(server.store().find("messages", "id", "4").b("archived"));

        clickInboxSubRow(home, R.id.menu_archived_layout);
        RecyclerView archived = list(home, "archived");
        idleUntil(() -> archived.getAdapter().getItemCount() == 1);
        // In the Archived list the same archive button reverses the flag, which the store check
        // below confirms.
        rowShowing(archived, REPLY).findViewById(R.id.archive_iv).performClick();
        idleUntil(() -> archived.getAdapter().getItemCount() == 0);
        assertFalse(server.store().find("messages", "id", "4").b("archived"));

        // The inbox is reopened from the drawer to get a fresh list, which shows all five
        // conversations again.
        clickDrawerRow(home, 2);
        RecyclerView again = list(home, "inbox");
        idleUntil(() -> again.getAdapter().getItemCount() == 5);
        assertTrue(J41InboxTest.rowTexts(again).toString(), rowShowing(again, REPLY) != null);
    }
}
