/*
 * Follows a signed-in guest booking property "102" in Paris. Dates and the guest count are picked
 * on the confirm fragment, the request is sent with a message typed into an EditTextDialog, and
 * the app moves on to the trip list. The server store is then checked for the new booking, taken
 * as the last row of the bookings table, and for the message tied to it by booking number. Finally
 * the trip list built from the recorded intent must show that booking.
 */
package com.privovia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.stubserver.Rec;
import com.privovia.trips.TripListActivity;
import com.privovia.util.AppPreference;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J15: a signed-in guest picks dates and guests, sends a request with a message and sees the new trip. */
@Config(qualifiers = "w411dp-h2400dp")
public class J15RequestToBookTest extends ServerTestCase {

    @Test
    public void requestToBookMakesATripAndAHostMessage() {
        signIn("anna@privovia.example");
        // The stored currency code makes prices show in dollars.
        AppPreference.saveString(RuntimeEnvironment.getApplication(), "currency_code", "USD");
        PropertyDetailActivity detail = Robolectric.buildActivity(PropertyDetailActivity.class,
                PropertyDetailActivity.newInstance(RuntimeEnvironment.getApplication(), "102", "Paris")).setup().get();
        idleUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("Quiet room in Montmartre"));
        detail.findViewById(R.id.request_to_book_btn).performClick();
        // The confirm form is a fragment added to the activity under this tag.
        idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("property_confirm_to_book") != null);
        Fragment confirm = detail.getSupportFragmentManager().findFragmentByTag("property_confirm_to_book");
        View form = confirm.getView();

        // Dates are relative to today, so the stay always lies in the future.
        LocalDate arrive = LocalDate.now().plusDays(5);
        form.findViewById(R.id.arrive_layout).performClick();
        pickDate(confirm.getChildFragmentManager(), "arriveDate", arrive);
        form.findViewById(R.id.depart_layout).performClick();
        pickDate(confirm.getChildFragmentManager(), "departDate", arrive.plusDays(3));
        // One increment raises the guest count to 2.
        form.findViewById(R.id.guest_increment_iv).performClick();
        // The figures follow from 3 × 65.22 = 195.66, a fee of 10% of that, 19.566, rounded to
        // 19.57, and a total of 195.66 + 19.57 = 215.23.
        List<String> texts = visibleTexts(form);
        // Three nights at 65.22, a 10% service fee, no deposit.
        assertTrue(texts.toString(), texts.containsAll(List.of("2 Guests", "$195.66", "$19.57", "$215.23")));

        clickText(form, "Request to book");
        // The message dialog is a child of the confirm fragment and is found by its tag.
        idleUntil(() -> confirm.getChildFragmentManager().findFragmentByTag("EditTextDialog") != null);
        Dialog dialog = ((DialogFragment) confirm.getChildFragmentManager().findFragmentByTag("EditTextDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("We arrive by train.");
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Sending counts as done once the detail screen starts its next activity.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TripListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(detail.isFinishing());
        // The booking just made is the last row of the bookings table.
        Rec trip = server.store().table("bookings").get(server.store().table("bookings").size() - 1);
        // The guest is user "1", and the stay starts on the picked arrival date with a pending
        // approval.
        assertEquals(List.of("102", "1", "2", arrive.toString(), "Pending"),
                List.of(trip.s("property_id"), trip.s("guest_id"), trip.s("guests"), trip.s("checkin"), trip.s("approval")));
        Rec message = server.store().where("messages", "bookingno", trip.s("bookingno")).get(0);
        // The message goes from the guest to user "2", the receiver stored for this booking.
        assertEquals(List.of("1", "2", "We arrive by train."),
                List.of(message.s("sender_id"), message.s("receiver_id"), message.s("message")));

        TripListActivity trips = Robolectric.buildActivity(TripListActivity.class, next).setup().get();
        // The trip list built from the recorded intent must show the new booking number.
        idleUntil(() -> visibleTexts(trips.getWindow().getDecorView()).contains("Booking No: " + trip.s("bookingno")));
    }
}
