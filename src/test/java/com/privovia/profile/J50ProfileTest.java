/*
 * Profile screens as seen by the host himself and by another user. openMyProfile builds Home,
 * opens drawer row 0 and builds the ProfileActivity that Home starts. EditProfileRulesTest also
 * uses it. The second test opens the host's profile, user "2", directly through
 * ListingProfileActivity.newInstance. It checks that listings show and contacts and owner-only
 * sections stay hidden, and that a listing opens its detail screen.
 */
package com.privovia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.listings.activity.ListingProfileActivity;
import com.privovia.profile.activity.ProfileActivity;
import com.privovia.property.activity.PropertyDetailActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J50: the drawer header opens my own profile; another user's profile shows their listings, not their contacts. */
@Config(qualifiers = "h1600dp")
public class J50ProfileTest extends ServerTestCase {

    @Test
    public void drawerHeaderOpensMyProfileWithEditVerificationAndCounts() {
        signIn("henri@privovia.example");
        ProfileActivity profile = openMyProfile();

        List<String> texts = visibleTexts(profile.getWindow().getDecorView());
        // The own profile must show name, email, phone, the quoted description and both
        // verification lines.
        assertTrue(texts.toString(), texts.containsAll(List.of("Henri Host", "henri@privovia.example",
                "+33 6 12 34 56 78", "\"Parisian host, happy to share my neighbourhood.\"",
                "Email verified", "Mobile number verified")));
        assertTrue(profile.findViewById(R.id.edit_profile_img).isShown());
        // Both counters read "1" for this host, as loaded from the store.
        assertEquals("1", ((TextView) profile.findViewById(R.id.dispute_count)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void anotherUsersProfileShowsTheirListingsButNotTheirContacts() {
        signIn("anna@privovia.example");
        Activity other = Robolectric.buildActivity(ListingProfileActivity.class,
                ListingProfileActivity.newInstance(RuntimeEnvironment.getApplication(), "2", "Profile")).setup().get();
        // The profile is ready once the host's listing title appears.
        idleUntil(() -> visibleTexts(other.getWindow().getDecorView()).contains("Sunny loft near the Seine"));

        List<String> texts = visibleTexts(other.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Henri Host"));
        // Another user's email must not be shown; his name is.
        assertFalse(texts.toString(), texts.contains("henri@privovia.example"));
        assertFalse(other.findViewById(R.id.edit_profile_img).isShown());
        assertFalse(other.findViewById(R.id.verification_layout).isShown());
        // Edit, verification and dispute sections belong to the owner's view and stay hidden here.
        assertFalse(other.findViewById(R.id.profile_dispute_layout).isShown());

        clickText(other.getWindow().getDecorView(), "Sunny loft near the Seine");
        Intent detail = shadowOf(other).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The listing row passes its property id, "101", as a string extra.
        assertEquals("101", detail.getStringExtra("property_id"));
    }

    /** Home, then the drawer's header, until the signed-in user's profile shows. */
    static ProfileActivity openMyProfile() {
        // A fresh Home is built for each call, so the profile opens from a newly loaded screen.
        return openMyProfile(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    static ProfileActivity openMyProfile(HomeActivity home) {
        // Drawer row 0 is the header that opens the signed-in user's profile.
        openDrawerRow(home, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        // The view exists before the data arrives, so the wait also requires a non-empty name.
        idleUntil(() -> profile.findViewById(R.id.user_name_tv) != null
                && ((TextView) profile.findViewById(R.id.user_name_tv)).getText().length() > 0);
        return profile;
    }
}
