/*
 * Drives the instant-pay flow end to end against the stub server as a signed-in guest. It opens
 * property 101's detail screen, taps instant pay, picks a two-night stay in the confirm fragment
 * and checks the priced lines. It then sends a message to the host and expects the payment screen
 * to start with the new booking's id. Last, it reads that booking back from the server's store and
 * checks the fields the flow wrote.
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
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.stubserver.Rec;
import com.privovia.util.AppPreference;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J16: instant pay books the chosen nights at once and opens the payment screen for the enquiry. */
@Config(qualifiers = "w411dp-h2400dp")
public class J16InstantBookTest extends ServerTestCase {

    @Test
    public void instantPayBooksAndOpensPayment() {
        signIn("anna@privovia.example");
        // Prices are shown in dollars only because of this saved preference, and the dollar
        // strings asserted below depend on it.
        AppPreference.saveString(RuntimeEnvironment.getApplication(), "currency_code", "USD");
        PropertyDetailActivity detail = Robolectric.buildActivity(PropertyDetailActivity.class,
                PropertyDetailActivity.newInstance(RuntimeEnvironment.getApplication(), "101", "Paris")).setup().get();
        // The detail data arrives asynchronously, so the title must show before the button is
        // clicked.
        idleUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("Sunny loft near the Seine"));
        detail.findViewById(R.id.instant_pay_btn).performClick();
        // The confirm screen is a fragment added under this tag on the activity's own fragment
        // manager.
        idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("property_confirm_to_book") != null);
        Fragment confirm = detail.getSupportFragmentManager().findFragmentByTag("property_confirm_to_book");
        View form = confirm.getView();

        // Both nights have the seasonal price of 150 EUR (163.04 USD).
        LocalDate arrive = LocalDate.now().plusDays(20);
        // Each layout click opens its own date picker in the confirm fragment's child manager,
        // which pickDate then answers under the matching tag.
        form.findViewById(R.id.arrive_layout).performClick();
        pickDate(confirm.getChildFragmentManager(), "arriveDate", arrive);
        form.findViewById(R.id.depart_layout).performClick();
        pickDate(confirm.getChildFragmentManager(), "departDate", arrive.plusDays(2));
        List<String> texts = visibleTexts(form);
        // 2 × 163.04 = 326.08; 32.61 is a tenth of that, rounded; 326.08 + 32.61 + 108.7 = 467.39.
        // The 108.7 entry does not depend on the number of nights.
        assertTrue(texts.toString(), texts.containsAll(List.of("$326.08", "$32.61", "$108.7", "$467.39")));

        form.findViewById(R.id.instant_pay_host_btn).performClick();
        idleUntil(() -> confirm.getChildFragmentManager().findFragmentByTag("EditTextDialog") != null);
        Dialog dialog = ((DialogFragment) confirm.getChildFragmentManager().findFragmentByTag("EditTextDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("Booking for two.");
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // peek leaves the started intent in place, so the get call below can still take it.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen closes itself once it hands off to payment.
        assertTrue(detail.isFinishing());
        // The newest booking is taken to be the last row of the table.
        Rec trip = server.store().table("bookings").get(server.store().table("bookings").size() - 1);
        // An instant booking is stored already accepted but still unpaid, and its total equals the
        // grand total shown on the form.
        assertEquals(List.of("101", "1", arrive.toString(), "Accept", "Pending", "467.39"),
                List.of(trip.s("property_id"), trip.s("guest_id"), trip.s("checkin"), trip.s("approval"),
                        trip.s("payment_status"), String.valueOf(trip.d("total"))));
        assertEquals(trip.s("id"), next.getStringExtra("enquiry_id"));
        // The signed-in user's wallet (75.00, of which 25.00 used) is offered on the payment screen.
        assertEquals("50.00", next.getStringExtra("wallet_balance_amount"));
    }
}
