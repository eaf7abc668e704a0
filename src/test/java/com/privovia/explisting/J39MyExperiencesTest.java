/*
 * Walks Henri's "your experiences" screen, opened from Home's menu. The list shows only his own
 * experiences, each with its Listed or Unlisted status. A listed row's thumbnail opens the
 * experience's detail, and an unlisted row's edit button opens the create screen for that id. The
 * new experience button opens the same create screen with no id. The screen's reservation toggle
 * then fills the same list view with bookings on his experiences, each showing the guest and
 * whether it is paid.
 */
package com.privovia.explisting;

import static com.privovia.experience.ExperienceScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.experience.activity.ExperienceDetailActivity;
import com.privovia.home.activity.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J39: Home's "your experiences" entry shows the host's experiences and the reservations on them. */
@Config(qualifiers = "w411dp-h1400dp")
public class J39MyExperiencesTest extends ServerTestCase {

    @Test
    public void yourExperiencesShowsTheHostsListingsAndReservations() {
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        shadowOf(home).clickMenuItem(R.id.action_your_experience);
        // The listings come from the server, so rows are read only once the first title is shown.
        idleUntil(() -> visibleTexts(screen).contains("Paris food walk"));
        ViewGroup list = screen.findViewById(R.id.my_experience_list);
        assertTrue(visibleTexts(row(list, "Paris food walk")).contains("Listed"));
        assertTrue(visibleTexts(row(list, "Pottery for beginners")).contains("Unlisted"));
        // The list is filtered to the signed-in host; another host's Thames trip must not appear.
        assertFalse("another host's experience", visibleTexts(list).contains("Two days on the Thames"));

        row(list, "Paris food walk").findViewById(R.id.iv_listing_thumbnail).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen takes the id under the "exp_id" extra, while the create screen reads
        // "EXPID".
        assertEquals("201", detail.getStringExtra("exp_id"));

        row(list, "Pottery for beginners").findViewById(R.id.btn_edit_now).performClick();
        Intent manage = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateExperienceActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals("203", manage.getStringExtra("EXPID"));
        screen.findViewById(R.id.new_experience_btn).performClick();
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateExperienceActivity.class.getName(), create.getComponent().getClassName());
        // Without an EXPID extra, the create screen starts a new experience rather than editing
        // one.
        assertNull(create.getStringExtra("EXPID"));

        // Reservations replace the listings in my_experience_list, so later rows are looked up in
        // that same view.
        clickText(screen, home.getString(R.string.your_reservation));
        idleUntil(() -> visibleTexts(screen).contains("EX1000"));
        View reservation = row(list, "EX1000");
        assertTrue(visibleTexts(reservation).toString(), visibleTexts(reservation).containsAll(List.of("Paris food walk", "Anna Guest")));
        // The reservation's pay status is its own text view, so it is compared exactly rather than
        // searched among all texts.
        assertEquals("Paid", ((TextView) reservation.findViewById(R.id.tv_reservation_pay_status)).getText().toString());
    }
}
