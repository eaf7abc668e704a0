/*
 * Walks Henri's inbox end to end, from the drawer to the booking-number filter to an opened
 * conversation. It also checks the starred list and the empty state of a user with no messages.
 * The static helpers here locate drawer rows, screens and lists; the other inbox tests import and
 * share them. lastRequest reads back what the stub server received.
 */
package com.privovia.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.inbox.activity.InboxDetailActivity;
import com.privovia.inbox.fragment.BookingNoFragment;
import com.privovia.stubserver.Rec;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J41: drawer row 2 lists the signed-in user's conversations; the booking-number filter narrows them; a row opens one. */
public class J41InboxTest extends ServerTestCase {

    @Test
    public void drawerRowListsConversationsFilterNarrowsThemAndRowOpensTheConversation() {
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickDrawerRow(home, 2);
        RecyclerView list = list(home, "inbox");
        // The first wait only proves the list loaded; the exact count is asserted afterwards.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(5, list.getAdapter().getItemCount());
        List<String> texts = rowTexts(list);
        assertTrue(texts.toString(), texts.contains("Bonjour Henri, may I book your room for three nights?"));
        assertTrue(texts.toString(), texts.contains("Yes, pre-approved. You can pay from your trips."));

        View filter = home.findViewById(R.id.et_booking_number);
        filter.performClick();
        idleUntil(() -> true);
        BookingNoFragment dialog = (BookingNoFragment) fragment(home, "inbox").getChildFragmentManager()
                .findFragmentByTag("item_filter");
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        clickText(dialogView, "PV1004");
        dialogView.findViewById(R.id.btn_submit).performClick();
        // A single PV1004 tick narrows the five rows to one.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(List.of("PV1004"), lastRequest("inbox").get("booking_numbers[]"));
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("Bonjour Henri, may I book your room for three nights?"));

        // Clicking the row starts InboxDetailActivity; Robolectric records the intent instead of
        // launching it, so the booking extra can be read from it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(InboxDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("PV1004", open.getStringExtra(InboxDetailActivity.BOOKING_ID));
    }

    @Test
    public void starredRowListsOnlyTheStarredConversationUnderItsTitle() {
        // Message 7 is starred in the store before sign-in, so the starred list is the first to
        // load it.
        server.store().find("messages", "id", "7").put("starred", true);
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickInboxSubRow(home, R.id.menu_starred_layout);
        RecyclerView list = list(home, "starred");
        idleUntil(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("Booked the brownstone for a family trip."));
        assertEquals(home.getString(R.string.str_starred), home.getSupportActionBar().getTitle().toString());
        // The starred request identifies Henri by user id 2.
        assertEquals(List.of("2"), lastRequest("mobile_inbox_starred_message").get("userid"));
    }

    @Test
    public void userWithoutConversationsSeesNoMessagesUntilOneArrives() {
        // Collects every message that Anna (id 1) sent or received, then removes them in one call;
        // collecting first avoids changing the table while iterating it, and keeps the messages to
        // put back later.
        List<Rec> annas = new ArrayList<>();
        for (Rec m : server.store().table("messages")) {
            if (m.s("sender_id").equals("1") || m.s("receiver_id").equals("1")) {
                annas.add(m);
            }
        }
        server.store().table("messages").removeAll(annas);
        signIn("anna@privovia.example");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        clickDrawerRow(home, 2);
        idleUntil(() -> home.findViewById(R.id.no_data_tv).isShown());
        assertFalse(home.findViewById(R.id.list).isShown());

        // The list reloads when the screen comes back, and shows the conversations now there.
        server.store().table("messages").addAll(annas);
        // Pausing and resuming Home triggers the reload that picks up the restored messages.
        controller.pause().resume();
        idleUntil(() -> home.findViewById(R.id.list).isShown());
        assertFalse(home.findViewById(R.id.no_data_tv).isShown());
    }

    /** Clicks the drawer's row at that position. */
    static void clickDrawerRow(HomeActivity home, int position) {
        // Only forwards to ServerTestCase.openDrawerRow, so the other inbox tests can import it
        // statically from here.
        openDrawerRow(home, position);
    }

    /** Opens the drawer's inbox sub-rows and clicks the one with that layout id. */
    static void clickInboxSubRow(HomeActivity home, int layoutId) {
        // Drawer position 2 is the inbox row. Its sub-rows sit in inbox_item_layout, and the
        // drop-down is clicked only when they are hidden, so a call made while they are open goes
        // straight to the sub-row.
        RecyclerView drawer = home.findViewById(R.id.drawer_list);
        View row = drawer.findViewHolderForAdapterPosition(2).itemView;
        if (!row.findViewById(R.id.inbox_item_layout).isShown()) {
            row.findViewById(R.id.menu_drop_down).performClick();
        }
        row.findViewById(layoutId).performClick();
        idleUntil(() -> true);
    }

    /**
     * Returns null when no fragment has that tag; the callers dereference the result directly.
     */
    static Fragment fragment(HomeActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The conversation list of the drawer screen with that tag. */
    static RecyclerView list(HomeActivity home, String tag) {
        return fragment(home, tag).getView().findViewById(R.id.list);
    }

    /** The texts of the laid-out rows. */
    static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.addAll(visibleTexts(list.getChildAt(i)));
        }
        return texts;
    }

    /** The fields of the last request the server got on that path. */
    @SuppressWarnings("unchecked")
    java.util.Map<String, List<String>> lastRequest(String path) {
        List<Rec> requests = server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).s("path").equals(path)) {
                return (java.util.Map<String, List<String>>) requests.get(i).get("fields");
            }
        }
        throw new AssertionError("no request to " + path);
    }
}
