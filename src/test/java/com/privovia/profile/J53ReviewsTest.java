/*
 * Checks the reviews section reached from the user's profile and provides the section helpers that
 * the dispute and cancellation tests import. openSection clicks a profile view and checks that the
 * intent names ProfileItemActivity with the expected TYPE extra. It then builds that activity and
 * waits until its container fragment has child pages. rows digs from the container fragment to a
 * tab page's RecyclerView and returns null until that list is shown and has children, so it serves
 * directly as an idleUntil condition. row then picks one child row by its visible text.
 */
package com.privovia.profile;

import static com.privovia.profile.J50ProfileTest.openMyProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.listings.activity.ListingProfileActivity;
import com.privovia.profile.activity.ProfileActivity;
import com.privovia.profile.activity.ProfileItemActivity;
import com.privovia.property.activity.PropertyDetailActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J53: the profile's reviews open in two tabs, about me and by me; a row opens the property or the other person. */
@Config(qualifiers = "h1600dp")
public class J53ReviewsTest extends ServerTestCase {

    @Test
    public void reviewsAboutMeAndByMeOpenTheirPropertyAndPerson() {
        signIn("maya@privovia.example");
        ProfileActivity profile = openMyProfile();
        // Opens the reviews section, checking that the intent asks for the REVIEW type.
        ProfileItemActivity reviews = openSection(profile, R.id.view_all_review_tv, ProfileItemActivity.REVIEW);

        // Page 0 is the about-me tab, and rows returns null until its list shows rows.
        idleUntil(() -> rows(reviews, 0) != null);
        RecyclerView about = rows(reviews, 0);
        List<String> aboutTexts = visibleTexts(about);
        assertTrue(aboutTexts.toString(), aboutTexts.contains("Lovely flat right on the canal."));
        // Only the start of the by-line is checked, and the text after the name is left free.
        assertTrue(aboutTexts.toString(), aboutTexts.stream().anyMatch(t -> t.startsWith("by Anna Guest - ")));
        assertTrue(aboutTexts.toString(), aboutTexts.contains("at Canal-side flat in Camden - PV1001"));

        // The first child row is used for both clicks below.
        View row = about.getChildAt(0);
        row.findViewById(R.id.rental_name_bookingNo).performClick();
        // The property line opens its detail screen, with the property id as a string extra.
        Intent property = shadowOf(reviews).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), property.getComponent().getClassName());
        assertEquals("103", property.getStringExtra("property_id"));
        // The reviewer's picture opens that person's listing profile, keyed by user id.
        row.findViewById(R.id.reviewed_profile_img).performClick();
        Intent person = shadowOf(reviews).getNextStartedActivity();
        assertEquals(ListingProfileActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("1", person.getStringExtra(ListingProfileActivity.USER_ID));

        ((TabLayout) reviews.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting the second tab loads page 1, which is polled the same way.
        idleUntil(() -> rows(reviews, 1) != null);
        List<String> byTexts = visibleTexts(rows(reviews, 1));
        assertTrue(byTexts.toString(), byTexts.contains("Great light and a great host."));
        // Rows on the by-me page name the reviewed person after a "to" prefix.
        assertTrue(byTexts.toString(), byTexts.stream().anyMatch(t -> t.startsWith("to Henri Host - ")));
    }

    /** Clicks the profile view that opens a section and returns the section's screen. */
    static ProfileItemActivity openSection(ProfileActivity profile, int viewId, int type) {
        profile.findViewById(viewId).performClick();
        // Only the intent is recorded, so its TYPE extra is checked before the section is built
        // from it.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra(ProfileItemActivity.TYPE, -1));
        ProfileItemActivity section = Robolectric.buildActivity(ProfileItemActivity.class, next).setup().get();
        // The section is handed back only once its container fragment holds child pages, so
        // callers can index them at once.
        idleUntil(() -> !section.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments().isEmpty());
        return section;
    }

    /** The list of the section's tab page (0 or 1), once it shows rows; null before. */
    static RecyclerView rows(ProfileItemActivity section, int page) {
        Fragment screen = section.getSupportFragmentManager().findFragmentById(R.id.container);
        // A missing container yields no pages instead of a failure, which keeps the method usable
        // as a poll condition.
        List<Fragment> pages = screen == null ? List.of() : screen.getChildFragmentManager().getFragments();
        // A page index past the pages created so far also yields null.
        View view = pages.size() > page ? pages.get(page).getView() : null;
        RecyclerView list = view == null ? null : view.findViewById(R.id.list);
        // A list that is hidden or still empty counts as not ready.
        return list != null && list.isShown() && list.getChildCount() > 0 ? list : null;
    }

    /** The row of the list that shows that text. */
    static View row(RecyclerView list, String text) {
        // Only laid-out rows are children, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // When nothing matches, the error lists every visible text of the list.
        throw new AssertionError("no row shows " + text + " in " + visibleTexts(list));
    }
}
