/*
 * Sends a message about trip PV1005 from Anna's trip menu and follows it to the host's side. The
 * typed text is submitted through an EditTextDialogFragment, and the stored message must link the
 * booking, the guest and the host. The test then signs in as the host and opens the inbox, where
 * the text must appear.
 */
package com.privovia.trips;

import static com.privovia.trips.J20MyTripsTest.clickItem;
import static com.privovia.trips.J20MyTripsTest.dialog;
import static com.privovia.trips.J20MyTripsTest.openTripMenu;
import static com.privovia.trips.J20MyTripsTest.openTrips;
import static com.privovia.trips.J20MyTripsTest.page;
import static com.privovia.trips.J20MyTripsTest.screenTexts;
import static com.privovia.trips.J20MyTripsTest.tripRows;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;


import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J24: a trip's "Message" sends the guest's text about the booking; it shows in the host's inbox. */
@Config(qualifiers = "h1600dp")
public class J24MessageHostTest extends ServerTestCase {

    @Test
    public void messageAboutATripReachesTheHostsInbox() {
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();

        clickItem(openTripMenu(tripRows(home, 0), "PV1005"), "Message");
        // The message form is an androidx AlertDialog, so sending is done with its positive button
        // rather than through a view id.
        androidx.appcompat.app.AlertDialog form = (androidx.appcompat.app.AlertDialog)
                dialog(page(home, 0), EditTextDialogFragment.class).getDialog();
        ((EditText) form.findViewById(R.id.dialog_edit_text)).setText("Is the garden open in May?");
        form.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> screenTexts(home).contains("Message sent"));

        // Exactly one stored message may carry this text, so a double send fails the size check.
        // It must name booking PV1005, sender 1 (Anna) and receiver 2.
        List<Rec> sent = server.store().where("messages", "message", "Is the garden open in May?");
        assertEquals(1, sent.size());
        assertEquals("PV1005", sent.get(0).s("bookingno"));
        assertEquals("1", sent.get(0).s("sender_id"));
        assertEquals("2", sent.get(0).s("receiver_id"));

        // Henri is user 2. A fresh HomeActivity shows his view, and drawer row 2 opens the inbox
        // that must list the guest's text.
        signIn("henri@privovia.example");
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openDrawerRow(host, 2);
        idleUntil(() -> screenTexts(host).contains("Is the garden open in May?"));
    }
}
