/*
 * Starts the app through the splash screen with EUR chosen and opens Anna's PV1002 conversation
 * from the inbox. It checks the host's welcome, the enquiry, the dates and the guest count against
 * the stub store's booking. It checks that the price equals the store's USD-to-EUR conversion. A
 * reply must then appear and be stored with Anna as sender and Henri as receiver.
 */
package com.privovia.inbox;

import static com.privovia.inbox.J41InboxTest.clickDrawerRow;
import static com.privovia.inbox.J41InboxTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.SplashScreenActivity;
import com.privovia.home.activity.HomeActivity;
import com.privovia.inbox.activity.InboxDetailActivity;
import com.privovia.stubserver.Rec;
import com.privovia.stubserver.Store;
import com.privovia.util.AppPreference;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J44: a conversation shows both parties, the enquiry, the price in the chosen currency and the messages; a reply joins them. */
public class J44ConversationTest extends ServerTestCase {

    @Test
    public void conversationShowsTheEnquiryInTheChosenCurrencyAndAReplyJoinsTheMessages() {
        signIn("anna@privovia.example");
        // Launching through the splash screen rather than Home alone lets the app load its state
        // for the chosen currency first.
        HomeActivity home = startWithCurrency("EUR");
        clickDrawerRow(home, 2);
        RecyclerView inbox = list(home, "inbox");
        idleUntil(() -> rowShowing(inbox, "Yes, pre-approved. You can pay from your trips.") != null);
        rowShowing(inbox, "Yes, pre-approved. You can pay from your trips.").performClick();
        // The detail screen is built from the intent the row click recorded, so it receives the
        // booking id the app passed.
        InboxDetailActivity detail = Robolectric.buildActivity(InboxDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        idleUntil(() -> visibleTexts(root).contains("Hello Henri, is the loft free for our dates?"));

        Rec booking = server.store().booking("PV1002");
        // Dates show as a three-letter month, a two-digit day and a four-digit year, with US month
        // names.
        DateTimeFormatter display = DateTimeFormatter.ofPattern("MMM dd yyyy", Locale.US);
        // The texts are joined into one string with "|", so a failed check prints everything on
        // screen; the date line and "2 Guests" share one text view, hence the embedded newline.
        String text = String.join("|", visibleTexts(root));
        assertTrue(text, text.contains("Welcome Henri Host"));
        // The member-since year is the first four characters of the host's stored created value.
        assertTrue(text, text.contains("Member since " + server.store().user("2").s("created").substring(0, 4)));
        assertTrue(text, text.contains("Enquiry about Sunny loft near the Seine"));
        assertTrue(text, text.contains("Enquiry ID: PV1002"));
        assertTrue(text, text.contains(Store.date(booking.s("checkin")).format(display) + " - "
                + Store.date(booking.s("checkout")).format(display) + ".\n2 Guests"));
        assertTrue(text, text.contains("Yes, pre-approved. You can pay from your trips."));
        String price = ((TextView) detail.findViewById(R.id.property_price_tv)).getText().toString();
        assertEquals("€", price.substring(0, 1));
        // The first character is the euro sign; the rest is parsed and compared with the store's
        // conversion of the USD total, within 0.011 to allow rounding to cents.
        assertEquals(server.store().convert(booking.d("total"), "USD", "EUR"), Double.parseDouble(price.substring(1)), 0.011);

        ((EditText) detail.findViewById(R.id.message_edit_text)).setText("We arrive around six.");
        detail.findViewById(R.id.send_msg_tv).performClick();
        idleUntil(() -> visibleTexts(detail.findViewById(R.id.conversation_rv)).contains("We arrive around six."));
        List<Rec> thread = server.store().where("messages", "bookingno", "PV1002");
        // The newest message in the PV1002 thread is taken to be the reply just sent.
        Rec sent = thread.get(thread.size() - 1);
        assertEquals(List.of("We arrive around six.", "1", "2"), List.of(sent.s("message"), sent.s("sender_id"), sent.s("receiver_id")));
        // The input box is emptied once the message is sent.
        assertEquals("", ((EditText) detail.findViewById(R.id.message_edit_text)).getText().toString());
    }

    /** Launches the app as the launcher does with that currency chosen, and returns Home. */
    static HomeActivity startWithCurrency(String code) {
        // Saved before the splash starts, so the splash reads the code when it launches.
        AppPreference.saveString(RuntimeEnvironment.getApplication(), "currency_code", code);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Waits until the splash has asked for its next activity, then builds Home from that exact
        // intent with its extras.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }
}
