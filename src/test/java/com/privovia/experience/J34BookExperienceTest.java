/*
 * Drives the whole booking of an experience through the real screens against the stub server, with
 * Anna signed in. The detail's Book button opens a dialog of dates; choosing one starts the
 * book-now screen, whose summary is checked against the Enquiry record the server has just stored.
 * Pay then sends the confirmation, turns that record to Booked, closes the summary and opens the
 * history, where the new booking number must appear. Each step waits on the previous screen's
 * asynchronous load before reading it.
 */
package com.privovia.experience;

import static com.privovia.experience.ExperienceScreens.follow;
import static com.privovia.experience.ExperienceScreens.lastFields;
import static com.privovia.experience.ExperienceScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.experience.activity.ExperienceBookNowActivity;
import com.privovia.experience.activity.ExperienceDetailActivity;
import com.privovia.exphistory.activity.HistoryTabActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J34: a date picked on an experience's details, the booking summary, Pay: the user's booking. */
@Config(qualifiers = "w411dp-h1400dp")
public class J34BookExperienceTest extends ServerTestCase {

    @Test
    public void pickedDateIsBookedForTheSignedInUserAndShownInHistory() {
        signIn("anna@privovia.example");
        ExperienceDetailActivity detail = ExperienceScreens.openDetail(ExperienceScreens.startHome(), "Paris food walk");
        detail.findViewById(R.id.exp_detail_book).performClick();
        RecyclerView dates = ShadowDialog.getLatestDialog().findViewById(R.id.rv_exp_dialogue_available_dates);
        // The dialog's dates arrive from the server after it opens, so rows are only searched once
        // at least one is bound.
        idleUntil(() -> dates.getChildCount() > 0);
        row(dates, "Morning walk")
                .findViewById(R.id.exp_detail_choose).performClick();

        ExperienceBookNowActivity bookNow = follow(detail, ExperienceBookNowActivity.class);
        View summary = bookNow.getWindow().getDecorView();
        // The summary fills in after its own request, so this waits for the title before anything
        // else on it is read.
        idleUntil(() -> visibleTexts(summary).contains("Paris food walk"));
        Rec enquiry = server.store().find("exp_bookings", "status", "Enquiry");
        // The enquiry is found by status alone, so this assumes the store holds exactly one
        // Enquiry booking, and it must belong to the signed-in user.
        assertEquals("1", enquiry.s("user_id"));
        List<String> texts = visibleTexts(summary);
        assertTrue(texts.toString(), texts.containsAll(List.of(enquiry.s("booking_no"), "Place des Vosges, Paris", "Morning walk")));

        summary.findViewById(R.id.exp_buyNow_pay).performClick();
        // Pay's request has finished once the next screen is started, so the request log and store
        // are only read after that.
        idleUntil(() -> shadowOf(bookNow).peekNextStartedActivity() != null);
        assertEquals(List.of("1"), lastFields(server, "experience_booking_confirm").get("user_id"));
        // This re-reads the record fetched before Pay, so it expects the server to change that
        // same record to Booked.
        assertEquals("Booked", enquiry.s("status"));
        assertTrue(bookNow.isFinishing());

        HistoryTabActivity history = follow(bookNow, HistoryTabActivity.class);
        View bookings = history.getWindow().getDecorView();
        // The history loads from the server too, so this waits for the new booking number before
        // checking its title.
        idleUntil(() -> visibleTexts(bookings).contains(enquiry.s("booking_no")));
        assertTrue(visibleTexts(bookings).contains("Paris food walk"));
    }
}
