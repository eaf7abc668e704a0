/*
 * Checks the booking rules on the detail and confirm screens against the stub server's seed data.
 * Each test starts with openDetail, directly or through openConfirm, which sets the shared detail
 * field that snackbar and the later lookups read. Stays are entered through pickStay, which
 * answers the arrive picker first and then the depart picker. The tests cover who may book,
 * blocked days, the guest cap, the minimum stay, price sums and a server refusal. Refusals are
 * read from snackbars, and missing screens from null fragment lookups.
 */
package com.privovia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.user.activity.LandingScreenActivity;
import com.privovia.util.AppPreference;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The booking rules of the detail and confirm screens: who may book, the calendar's blocked days,
 * the guest cap, the minimum stay, the price arithmetic, and a stay the server refuses.
 */
@Config(qualifiers = "w411dp-h2400dp")
public class PropertyConfirmRulesTest extends ServerTestCase {

    /**
     * Set by openDetail; snackbar would fail if it were still null.
     */
    private PropertyDetailActivity detail;

    @Test
    public void seasonalAndBaseNightsAddUpWithServiceFeeAndDeposit() {
        signIn("anna@privovia.example");
        Fragment confirm = openConfirm("101", R.id.request_to_book_btn);
        // today+19 at the base 120 EUR (130.43 USD), today+20 and +21 at the seasonal 150 EUR (163.04 USD).
        pickStay(confirm, LocalDate.now().plusDays(19), LocalDate.now().plusDays(22));
        List<String> texts = visibleTexts(confirm.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Booking for 3 night", "$456.51", "$45.65", "$108.7", "$610.86")));
    }

    @Test
    public void stayShorterThanTheMinimumShowsNoPrice() {
        signIn("anna@privovia.example");
        Fragment confirm = openConfirm("102", R.id.request_to_book_btn);
        // One night, against property 102's two-night minimum.
        pickStay(confirm, LocalDate.now().plusDays(5), LocalDate.now().plusDays(6));
        idleUntil(() -> snackbar() != null);
        assertEquals("Minimum stay is 2 nights", snackbar());
        // Without a valid stay, neither the price block nor the send button shows.
        assertFalse(confirm.getView().findViewById(R.id.price_holder_layout).isShown());
        assertFalse(confirm.getView().findViewById(R.id.send_to_host_btn).isShown());
    }

    @Test
    public void bookedAndUnavailableDaysCannotBePicked() {
        signIn("anna@privovia.example");
        Fragment confirm = openConfirm("101", R.id.request_to_book_btn);
        TextView arrive = confirm.getView().findViewById(R.id.arrive_date_tv);
        String unset = arrive.getText().toString();
        confirm.getView().findViewById(R.id.arrive_layout).performClick();
        // Booked by a seed trip from today+14 to today+17; today+25 is a seasonal unavailable day.
        pickDate(confirm.getChildFragmentManager(), "arriveDate", LocalDate.now().plusDays(15));
        // Both refused picks leave the field's text as it was before the picker opened.
        pickDate(confirm.getChildFragmentManager(), "arriveDate", LocalDate.now().plusDays(25));
        assertEquals(unset, arrive.getText().toString());
        pickDate(confirm.getChildFragmentManager(), "arriveDate", LocalDate.now().plusDays(18));
        // A free day after the booked range is accepted and changes the text.
        assertFalse(unset.equals(arrive.getText().toString()));
    }

    @Test
    public void guestsAreCappedAtWhatThePropertyAccommodates() {
        signIn("anna@privovia.example");
        Fragment confirm = openConfirm("102", R.id.request_to_book_btn);
        // Two clicks try to go past property 102's cap of two guests; the count stops at 2 and a
        // snackbar explains why.
        for (int i = 0; i < 2; i++) {
            confirm.getView().findViewById(R.id.guest_increment_iv).performClick();
        }
        idleUntil(() -> snackbar() != null);
        assertEquals("2 Guests", ((TextView) confirm.getView().findViewById(R.id.guest_tv)).getText().toString());
        assertTrue(snackbar(), snackbar().contains("cannot accommodate more than 2"));
    }

    @Test
    public void signedOutGuestIsSentToSignIn() {
        openDetail("101");
        detail.findViewById(R.id.request_to_book_btn).performClick();
        // The sign-in alert is a child of the detail fragment, not of the activity.
        Fragment parent = detail.getSupportFragmentManager().findFragmentByTag("property_detail_fragment");
        idleUntil(() -> parent.getChildFragmentManager().findFragmentByTag("alert") != null);
        // The confirm screen must not open for a guest who is not signed in.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("property_confirm_to_book"));
        Dialog alert = ((DialogFragment) parent.getChildFragmentManager().findFragmentByTag("alert")).getDialog();
        assertTrue(visibleTexts(alert.getWindow().getDecorView()).contains("Please sign in to continue"));
        ((androidx.appcompat.app.AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(LandingScreenActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hostCannotBookTheirOwnProperty() {
        // Henri is the host of property 101, so the booking is refused before any confirm screen
        // opens.
        signIn("henri@privovia.example");
        openDetail("101");
        detail.findViewById(R.id.request_to_book_btn).performClick();
        idleUntil(() -> snackbar() != null);
        assertEquals("You cannot book your own property", snackbar());
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("property_confirm_to_book"));
    }

    @Test
    public void stayAcrossABookingIsRefusedByTheServer() {
        signIn("anna@privovia.example");
        // Counted first, so the check at the end proves no booking row was added.
        int bookings = server.store().table("bookings").size();
        Fragment confirm = openConfirm("101", R.id.request_to_book_btn);
        // Both ends are free, the nights between are booked from today+14 to today+17.
        pickStay(confirm, LocalDate.now().plusDays(12), LocalDate.now().plusDays(18));
        clickText(confirm.getView(), "Request to book");
        idleUntil(() -> confirm.getChildFragmentManager().findFragmentByTag("EditTextDialog") != null);
        Dialog dialog = ((DialogFragment) confirm.getChildFragmentManager().findFragmentByTag("EditTextDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("Hello");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The local checks pass because both chosen days are free; only the server sees the
        // overlap and refuses.
        idleUntil(() -> "Those dates are not available".equals(snackbar()));
        assertEquals(bookings, server.store().table("bookings").size());
        // Unlike a successful booking, a refusal leaves the detail screen open.
        assertFalse(detail.isFinishing());
    }

    private void openDetail(String propertyId) {
        AppPreference.saveString(RuntimeEnvironment.getApplication(), "currency_code", "USD");
        detail = Robolectric.buildActivity(PropertyDetailActivity.class,
                PropertyDetailActivity.newInstance(RuntimeEnvironment.getApplication(), propertyId, "Paris")).setup().get();
        // Both the "Location" text and a non-empty title are needed before any button is clicked,
        // so that the property is fully loaded.
        idleUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("Location")
                && detail.findViewById(R.id.property_title_tv) != null
                && ((TextView) detail.findViewById(R.id.property_title_tv)).length() > 0);
    }

    private Fragment openConfirm(String propertyId, int button) {
        openDetail(propertyId);
        detail.findViewById(button).performClick();
        idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("property_confirm_to_book") != null);
        // Returns the confirm fragment once its tag is registered; callers read its view and child
        // manager.
        return detail.getSupportFragmentManager().findFragmentByTag("property_confirm_to_book");
    }

    private static void pickStay(Fragment confirm, LocalDate arrive, LocalDate depart) {
        View form = confirm.getView();
        // The arrive date is picked first, so the depart picker is opened with an arrival already
        // set.
        form.findViewById(R.id.arrive_layout).performClick();
        pickDate(confirm.getChildFragmentManager(), "arriveDate", arrive);
        form.findViewById(R.id.depart_layout).performClick();
        pickDate(confirm.getChildFragmentManager(), "departDate", depart);
    }

    /**
     * Returns the text of the snackbar on the detail window, or null when none is showing.
     */
    private String snackbar() {
        TextView text = detail.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
