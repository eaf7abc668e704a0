/*
 * The host, Henri, opens the pending PV1004 request and pre-approves it with a message. The
 * conversation then switches from the Pre-approve and Decline actions to Send, and the store
 * records "Accept". Maya, the guest, then finds the booking in the list behind drawer row 4, and
 * tapping it opens payment.
 */
package com.privovia.inbox;

import static com.privovia.inbox.J41InboxTest.clickDrawerRow;
import static com.privovia.inbox.J41InboxTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.inbox.activity.InboxDetailActivity;
import com.privovia.payment.activity.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J45 (a tall screen, so the guest's upcoming trips are all laid out): the host pre-approves a pending request with a message; the guest's trip can then be paid. */
@Config(qualifiers = "h1600dp")
public class J45HostApprovalTest extends ServerTestCase {

    @Test
    public void hostPreApprovesWithAMessageAndTheGuestsTripOpensPayment() {
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickDrawerRow(home, 2);
        RecyclerView inbox = list(home, "inbox");
        String request = "Bonjour Henri, may I book your room for three nights?";
        idleUntil(() -> rowShowing(inbox, request) != null);
        rowShowing(inbox, request).performClick();
        InboxDetailActivity detail = Robolectric.buildActivity(InboxDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        idleUntil(() -> visibleTexts(root).contains(request));
        // An unanswered request offers its host Pre-approve and Decline in place of Send.
        assertTrue(detail.findViewById(R.id.pre_approve_tv).isShown());
        assertTrue(detail.findViewById(R.id.decline_tv).isShown());
        assertFalse(detail.findViewById(R.id.send_msg_tv).isShown());

        ((EditText) detail.findViewById(R.id.message_edit_text)).setText("The room is yours, welcome!");
        // The typed message is sent with the approval and appears in the conversation.
        detail.findViewById(R.id.pre_approve_tv).performClick();
        // All three conditions are polled together, since the message, the stored approval and the
        // restored Send action can land at different times.
        idleUntil(() -> visibleTexts(root).contains("The room is yours, welcome!")
                && "Accept".equals(server.store().booking("PV1004").s("approval"))
                && detail.findViewById(R.id.send_msg_tv).isShown());
        assertFalse(detail.findViewById(R.id.pre_approve_tv).isShown());
        assertTrue(detail.findViewById(R.id.send_msg_tv).isShown());

        // Signing in as Maya switches to the guest; a new Home is built so it loads her data.
        signIn("maya@privovia.example");
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickDrawerRow(guest, 4);
        // The booking is matched by its "Booking No:" text anywhere under home_container.
        idleUntil(() -> rowShowing(guest.findViewById(R.id.home_container), "Booking No: PV1004") != null);
        rowShowing(guest.findViewById(R.id.home_container), "Booking No: PV1004").performClick();
        // Only the started intent is checked; the payment screen itself is never built.
        assertEquals(PaymentActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }
}
