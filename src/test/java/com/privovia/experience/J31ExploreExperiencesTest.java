/*
 * Opens Home's experiences entry as Anna and checks that only listed experiences appear. It then
 * picks an arrival and departure date in the list's date range, checks both the narrowed list and
 * the dates sent in the last "explore_experience" request, and resets the range. The check-in and
 * check-out values are compared in the month/day/year text that mdy builds.
 */
package com.privovia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.privovia.experience.ExperienceScreens.lastFields;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J31: Home's experiences entry lists the listed experiences; a date range narrows them; reset. */
@Config(qualifiers = "w411dp-h1400dp")
public class J31ExploreExperiencesTest extends ServerTestCase {

    @Test
    public void experiencesEntryListsExperiencesAndFiltersByDateRange() {
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        shadowOf(home).clickMenuItem(R.id.action_experience);
        // The food walk's title shows that the first load is done.
        idleUntil(() -> visibleTexts(screen).contains("Paris food walk"));
        List<String> texts = visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Two days on the Thames"));
        // Only listed experiences are returned, so the unlisted pottery class stays hidden.
        assertFalse("an unlisted experience is not shown", texts.contains("Pottery for beginners"));

        // The food walk runs at today+7 and +14, the Thames trip at today+10.
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("experience");
        // The date view is opened first, so that the start and end buttons can be used.
        screen.findViewById(R.id.date_view).performClick();
        screen.findViewById(R.id.btn_exp_startDate).performClick();
        // The pickers are shown on the experience fragment's child manager under these tags.
        pickDate(fragment.getChildFragmentManager(), "ArrivalDate", LocalDate.now().plusDays(6));
        screen.findViewById(R.id.btn_exp_endDate).performClick();
        // Days 6 to 8 include the food walk's day 7 but not the Thames trip's day 10.
        pickDate(fragment.getChildFragmentManager(), "DepartDate", LocalDate.now().plusDays(8));
        idleUntil(() -> visibleTexts(screen).contains("Paris food walk")
                && !visibleTexts(screen).contains("Two days on the Thames"));
        java.util.Map<?, ?> sent = lastFields(server, "explore_experience");
        assertEquals(List.of(mdy(LocalDate.now().plusDays(6))), sent.get("checkin"));
        assertEquals(List.of(mdy(LocalDate.now().plusDays(8))), sent.get("checkout"));

        // The reset clears the range, so the next request has no check-in date and both
        // experiences are listed.
        screen.findViewById(R.id.btn_exp_reset_date).performClick();
        idleUntil(() -> visibleTexts(screen).containsAll(List.of("Two days on the Thames", "Paris food walk")));
        assertFalse(lastFields(server, "explore_experience").containsKey("checkin"));
    }

    /**
     * Month and day are padded to two digits, so the fourth day of the ninth month starts "09/04/"
     * before the year.
     */
    private static String mdy(LocalDate day) {
        return String.format("%02d/%02d/%d", day.getMonthValue(), day.getDayOfMonth(), day.getYear());
    }
}
