/*
 * Checks that a guest can review a stay that has started, from the overflow menu of the upcoming
 * trips list, and then view that review. It writes a rating and text in the review dialog and
 * waits for the thank-you snackbar. It then reads the stored review from the server by booking
 * number. Reopening the same row's menu gives a "Reviewed" item whose dialog shows the same text,
 * title, booking number and rating. Both dialogs are looked up as children of the future page
 * fragment.
 */
package com.privovia.trips;

import static com.privovia.trips.J20MyTripsTest.clickItem;
import static com.privovia.trips.J20MyTripsTest.dialog;
import static com.privovia.trips.J20MyTripsTest.dialogTexts;
import static com.privovia.trips.J20MyTripsTest.openTripMenu;
import static com.privovia.trips.J20MyTripsTest.openTrips;
import static com.privovia.trips.J20MyTripsTest.page;
import static com.privovia.trips.J20MyTripsTest.screenTexts;
import static com.privovia.trips.J20MyTripsTest.tripRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;
import com.privovia.trips.fragment.ReviewDisplayFragment;
import com.privovia.trips.fragment.TripReviewDialogFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J21: a started stay's menu "Write a Review" posts rating and text; then "Reviewed" shows it read-only. */
@Config(qualifiers = "h1600dp")
public class J21ReviewStayTest extends ServerTestCase {

    @Test
    public void reviewOfAStartedStayIsStoredAndThenShownReadOnly() {
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();
        // Kept because both dialogs open under this page's child fragment manager.
        Fragment future = page(home, 0);

        // PV1003 is an upcoming-list trip whose menu offers a review.
        clickItem(openTripMenu(tripRows(home, 0), "PV1003"), "Write a Review");
        Dialog form = dialog(future, TripReviewDialogFragment.class).getDialog();
        ((RatingBar) form.findViewById(R.id.review_rb)).setRating(4);
        ((EditText) form.findViewById(R.id.review_edit)).setText("Tiny but spotless.");
        // Submitting posts the rating and text to the server.
        form.findViewById(R.id.review_submit_tv).performClick();
        idleUntil(() -> screenTexts(home).contains("Thank you for your review"));

        // Found by booking number, the first match is the new review.
        Rec review = server.store().where("reviews", "bookingno", "PV1003").get(0);
        assertEquals("Tiny but spotless.", review.s("review"));
        // The rating is stored as text.
        assertEquals("4", review.s("rating"));
        assertEquals("3", review.s("reviewee_id"));

        // The menu is reopened because the item's title has changed after the review.
        clickItem(openTripMenu(tripRows(home, 0), "PV1003"), "Reviewed");
        idleUntil(() -> dialog(future, ReviewDisplayFragment.class) != null);
        ReviewDisplayFragment shown = dialog(future, ReviewDisplayFragment.class);
        List<String> texts = dialogTexts(shown);
        assertTrue(texts.toString(), texts.containsAll(List.of("Tiny but spotless.", "Shibuya studio", "PV1003")));
        // The read-only dialog shows the stored rating exactly.
        assertEquals(4f, ((RatingBar) shown.getDialog().findViewById(R.id.review_rb)).getRating(), 0f);
    }
}
