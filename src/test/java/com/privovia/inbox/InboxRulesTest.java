/*
 * Holds the rules that the J41–J45 journeys assume, each checked against the stub server's store:
 * unread badges, the booking-number filter's request field, the host-only approve and decline
 * actions, and empty lists after server errors. The helpers from J41InboxTest open drawer rows and
 * find each screen's list by fragment tag. openConversation builds the detail screen straight from
 * a booking number, and lastInboxRequest reads the fields the filter sent.
 */
package com.privovia.inbox;

import static com.privovia.inbox.J41InboxTest.clickDrawerRow;
import static com.privovia.inbox.J41InboxTest.clickInboxSubRow;
import static com.privovia.inbox.J41InboxTest.fragment;
import static com.privovia.inbox.J41InboxTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.inbox.activity.InboxDetailActivity;
import com.privovia.inbox.fragment.BookingNoFragment;
import com.privovia.stubserver.Rec;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules the inbox jobs rest on: unread badges, the filter's booking numbers, the actions by approval state, failures. */
public class InboxRulesTest extends ServerTestCase {

    /**
     * Seeded message texts used to locate rows: REQUEST is in the PV1004 conversation and REPLY in
     * PV1002, as openConversation's calls below rely on.
     */
    private static final String REQUEST = "Bonjour Henri, may I book your room for three nights?";
    private static final String REPLY = "Yes, pre-approved. You can pay from your trips.";

    @Test
    public void unreadBadgeShowsTheThreadsUnreadCountUntilTheConversationIsRead() {
        signIn("henri@privovia.example");
        // The controller is kept so the activity can later be paused and resumed, which is what
        // makes the inbox reload.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        clickDrawerRow(home, 2);
        RecyclerView inbox = list(home, "inbox");
        idleUntil(() -> rowShowing(inbox, REQUEST) != null);
        TextView badge = rowShowing(inbox, REQUEST).findViewById(R.id.unread_count);
        assertTrue(badge.isShown());
        assertEquals("1", badge.getText().toString());
        // A conversation with nothing unread shows no badge at all, not a zero.
        assertFalse(rowShowing(inbox, REPLY).findViewById(R.id.unread_count).isShown());

        // Opening the PV1004 conversation is what marks its message read on the server; the wait
        // below checks store message 6 for that flag.
        Robolectric.buildActivity(InboxDetailActivity.class,
                InboxDetailActivity.newInstance(home, "PV1004")).setup();
        idleUntil(() -> server.store().find("messages", "id", "6").b("read"));
        controller.pause().resume();
        // The row is looked up again on each poll because the reload can rebind the list's views.
        idleUntil(() -> rowShowing(inbox, REQUEST) != null && !rowShowing(inbox, REQUEST).findViewById(R.id.unread_count).isShown());
    }

    @Test
    public void unreadAndReservationRowsListOnlyTheirOwnConversations() {
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickInboxSubRow(home, R.id.menu_unread_layout);
        RecyclerView unread = list(home, "unread");
        idleUntil(() -> unread.getAdapter().getItemCount() > 0);
        // Henri has exactly one unread conversation, the PV1004 request.
        assertEquals(1, unread.getAdapter().getItemCount());
        assertTrue(rowShowing(unread, REQUEST) != null);

        // Maya hosts PV1001 and PV1003 and is the guest on her three other conversations.
        signIn("maya@privovia.example");
        clickInboxSubRow(home, R.id.menu_reservation_layout);
        RecyclerView reservations = list(home, "reservations");
        idleUntil(() -> reservations.getAdapter().getItemCount() > 0);
        // As host, Maya has exactly these two reservation conversations.
        assertEquals(2, reservations.getAdapter().getItemCount());
        assertTrue(rowShowing(reservations, "Booking the Shibuya studio, thank you!") != null);
    }

    @Test
    public void filterSendsTheTickedNumbersKeepsTheTicksAndNoTickSendsNone() {
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickDrawerRow(home, 2);
        RecyclerView inbox = list(home, "inbox");
        // Waits for all five conversations, so the filter starts from the full list.
        idleUntil(() -> inbox.getAdapter().getItemCount() == 5);

        View dialog = openFilter(home);
        clickText(dialog, "PV1002");
        clickText(dialog, "PV1006");
        dialog.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> inbox.getAdapter().getItemCount() == 2);
        // The ticked numbers travel as the repeated field booking_numbers[], in the order they
        // were ticked.
        assertEquals(List.of("PV1002", "PV1006"), lastInboxRequest().get("booking_numbers[]"));

        // Reopening the filter shows that the ticks are kept; clicking both numbers again clears
        // them.
        dialog = openFilter(home);
        assertTrue(checkBoxOf(dialog, "PV1002").isChecked());
        assertFalse(checkBoxOf(dialog, "PV1004").isChecked());
        clickText(dialog, "PV1002");
        clickText(dialog, "PV1006");
        dialog.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> inbox.getAdapter().getItemCount() == 5);
        // With nothing ticked, the field is left out of the request entirely rather than sent
        // empty.
        assertNull(lastInboxRequest().get("booking_numbers[]"));
    }

    @Test
    public void onlyTheHostOfAnUnansweredRequestIsOfferedPreApproveAndDecline() {
        signIn("maya@privovia.example");
        // Maya is the guest on PV1004, so she gets only Send; PV1002 has already been answered, so
        // even its host gets only Send.
        InboxDetailActivity guest = openConversation("PV1004", REQUEST);
        assertFalse(guest.findViewById(R.id.pre_approve_tv).isShown());
        assertFalse(guest.findViewById(R.id.decline_tv).isShown());
        assertTrue(guest.findViewById(R.id.send_msg_tv).isShown());

        signIn("henri@privovia.example");
        InboxDetailActivity answered = openConversation("PV1002", REPLY);
        assertFalse(answered.findViewById(R.id.pre_approve_tv).isShown());
        assertFalse(answered.findViewById(R.id.decline_tv).isShown());
        assertTrue(answered.findViewById(R.id.send_msg_tv).isShown());
    }

    @Test
    public void declineWantsAMessageThenDeclinesTheRequest() {
        signIn("henri@privovia.example");
        InboxDetailActivity detail = openConversation("PV1004", REQUEST);
        // The request count is taken before the click, to prove that a decline with an empty
        // message sends nothing.
        int requests = server.requests().size();
        detail.findViewById(R.id.decline_tv).performClick();
        // The condition already holds, so the call only gives the click's follow-up work a chance
        // to run.
        idleUntil(() -> true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_empty), snackbarText(detail));
        assertEquals(requests, server.requests().size());

        ((EditText) detail.findViewById(R.id.message_edit_text)).setText("Sorry, those nights are taken.");
        detail.findViewById(R.id.decline_tv).performClick();
        idleUntil(() -> visibleTexts(detail.findViewById(R.id.conversation_rv)).contains("Sorry, those nights are taken."));
        // With a message, the booking's approval becomes "Decline" and the Decline action
        // disappears.
        assertEquals("Decline", server.store().booking("PV1004").s("approval"));
        assertFalse(detail.findViewById(R.id.decline_tv).isShown());
    }

    @Test
    public void aServerErrorOnTheInboxAndArchivedListsShowsNoMessages() throws Exception {
        // Port 0 lets the system pick a free port; every path answers 500 with no body (length
        // -1).
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            signIn("henri@privovia.example");
            // Home is built before the server address property is changed, so its startup requests
            // still reach the stub server and only the list loads that follow reach the failing
            // one.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            System.setProperty("privovia.server", "http://127.0.0.1:" + failing.getAddress().getPort());
            clickDrawerRow(home, 2);
            idleUntil(() -> fragment(home, "inbox").getView().findViewById(R.id.no_data_tv).isShown());
            clickInboxSubRow(home, R.id.menu_archived_layout);
            idleUntil(() -> fragment(home, "archived").getView().findViewById(R.id.no_data_tv).isShown());
        } finally {
            // Stopped in finally, so the failing server is shut down even when a wait times out.
            failing.stop(0);
        }
    }

    /**
     * The filter dialog is a child fragment of the inbox fragment, tagged "item_filter"; its
     * window's decor view is returned so the number rows and the submit button can be found.
     */
    private static View openFilter(HomeActivity home) {
        home.findViewById(R.id.et_booking_number).performClick();
        idleUntil(() -> true);
        BookingNoFragment dialog = (BookingNoFragment) fragment(home, "inbox").getChildFragmentManager()
                .findFragmentByTag("item_filter");
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * rowShowing returns null when no laid-out row shows the number, which makes this throw a
     * NullPointerException.
     */
    private static CheckBox checkBoxOf(View dialog, String bookingNo) {
        RecyclerView numbers = dialog.findViewById(R.id.recyclerView);
        View row = rowShowing(numbers, bookingNo);
        return row.findViewById(R.id.checkbox);
    }

    /**
     * Walks the recorded requests from newest to oldest and returns the fields of the latest inbox
     * call; it throws AssertionError if there was none.
     */
    @SuppressWarnings("unchecked")
    private Map<String, List<String>> lastInboxRequest() {
        List<Rec> requests = server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).s("path").equals("inbox")) {
                return (Map<String, List<String>>) requests.get(i).get("fields");
            }
        }
        throw new AssertionError("no inbox request");
    }

    private static InboxDetailActivity openConversation(String bookingNo, String message) {
        InboxDetailActivity detail = Robolectric.buildActivity(InboxDetailActivity.class,
                InboxDetailActivity.newInstance(RuntimeEnvironment.getApplication(), bookingNo)).setup().get();
        idleUntil(() -> visibleTexts(detail.findViewById(R.id.conversation_rv)).contains(message));
        return detail;
    }

    /**
     * Looks for the Material snackbar's text view in the window and returns null when no snackbar
     * is showing.
     */
    private static String snackbarText(InboxDetailActivity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
