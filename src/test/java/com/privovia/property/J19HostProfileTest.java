/*
 * Checks the two ways into a host's profile from the property screens. From the list, the host
 * photo on a row starts ProfileActivity with the host's user id, which is looked up in the server
 * store by email. From the detail screen, "More about the host" opens the profile, which is built
 * from that intent. The profile must list the host's other property and show the name but not the
 * email. Tapping that listing in turn opens its own detail screen.
 */
package com.privovia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.experience.ExperienceScreens;
import com.privovia.profile.activity.ProfileActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.property.activity.PropertyListActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J19: a list row's host photo or "more about the host" opens the host's profile with their other listings, which open in turn. */
@Config(qualifiers = "w411dp-h2400dp")
public class J19HostProfileTest extends ServerTestCase {

    @Test
    public void hostPhotoInThePropertyListOpensTheHostsProfile() {
        PropertyListActivity list = Robolectric.buildActivity(PropertyListActivity.class,
                PropertyListActivity.newInstance(RuntimeEnvironment.getApplication(), "Paris")).setup().get();
        View screen = list.getWindow().getDecorView();
        idleUntil(() -> visibleTexts(screen).contains("Sunny loft near the Seine"));
        // The click goes to the host photo inside the row that holds this title, not to the row
        // itself, which would open the property.
        ExperienceScreens.row(screen.findViewById(R.id.list), "Sunny loft near the Seine").findViewById(R.id.hoster_iv).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        // The expected id comes from the store, so the test does not depend on how the seed
        // numbers its users.
        assertEquals(server.store().userByEmail("henri@privovia.example").s("id"), next.getStringExtra(ProfileActivity.USER_ID));
    }

    @Test
    public void hostProfileShowsTheHostsListings() {
        // Signed in as a guest, so the profile belongs to someone else and the email must stay
        // hidden.
        signIn("anna@privovia.example");
        PropertyDetailActivity detail = Robolectric.buildActivity(PropertyDetailActivity.class,
                PropertyDetailActivity.newInstance(RuntimeEnvironment.getApplication(), "101", "Paris")).setup().get();
        idleUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("Sunny loft near the Seine"));
        clickText(detail.getWindow().getDecorView(), "More about the host");

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the profile the same extras the app sent.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        View screen = profile.getWindow().getDecorView();
        // Waiting for the other listing shows that the profile's listing data has loaded.
        idleUntil(() -> visibleTexts(screen).contains("Quiet room in Montmartre"));
        List<String> texts = visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Henri Host"));
        // The message names the rule the check enforces.
        assertFalse("another user's email stays hidden", texts.contains("henri@privovia.example"));

        clickText(screen, "Quiet room in Montmartre");
        Intent property = shadowOf(profile).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), property.getComponent().getClassName());
        // The second detail screen loads from the intent the profile sent, which proves its
        // property id works.
        PropertyDetailActivity other = Robolectric.buildActivity(PropertyDetailActivity.class, property).setup().get();
        idleUntil(() -> visibleTexts(other.getWindow().getDecorView()).contains("Quiet room in Montmartre"));
    }
}
