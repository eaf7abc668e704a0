/*
 * Drives Home through the drawer into the host's listing screen and checks what its two tab pages
 * show against the stub server's store, and which activity each row tap starts. Both tests sign in
 * before building HomeActivity with Robolectric, then read started intents from the home
 * activity's shadow. getNextStartedActivity takes the oldest unread intent off that queue, so each
 * tap is read right after it, in order; skipping one would make every later assertion read the
 * wrong intent. The second test takes the profile route instead: drawer row 0, then the profile's
 * view-all link.
 */
package com.privovia.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.listings.activity.ListingProfileActivity;
import com.privovia.profile.activity.ProfileActivity;
import com.privovia.profile.activity.ProfileItemActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.rentyourspace.RentYouSpaceActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J26: drawer row 3 shows the host's listings and the reservations on them; row actions open their screens. */
public class J26MyListingsTest extends ServerTestCase {

    @Test
    public void drawerRowShowsListingsAndReservationsWhoseActionsOpenTheirScreens() {
        // Sign-in comes before Home is built so the drawer and list requests run as this account;
        // the assertions below treat host id "2" as this account.
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListingScreens.openListings(home);

        View manage = ListingScreens.page(home, 0);
        List<String> texts = visibleTexts(manage);
        assertTrue(texts.toString(), texts.containsAll(List.of("Sunny loft near the Seine", "Listed", "Quiet room in Montmartre")));
        RecyclerView rows = manage.findViewById(R.id.list);
        // The row count must equal the number of properties the store holds for host "2". Seeded
        // listings for that host can change without breaking this check, but a change in what the
        // adapter filters out would break it.
        assertEquals(server.store().where("properties", "host_id", "2").size(), rows.getAdapter().getItemCount());

        // Row 0 is the first listing. Its manage link starts the wizard with the listing's id as
        // the "property_id" string extra, expected here to be "101".
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.manage_property_listing_tv).performClick();
        Intent wizard = shadowOf(home).getNextStartedActivity();
        assertEquals(RentYouSpaceActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals("101", wizard.getStringExtra("property_id"));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listing_property_iv).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), detail.getComponent().getClassName());

        // A listed listing's title opens its host's profile.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.manage_property_name_tv).performClick();
        Intent host = shadowOf(home).getNextStartedActivity();
        assertEquals(ListingProfileActivity.class.getName(), host.getComponent().getClassName());
        assertEquals("2", host.getStringExtra(ListingProfileActivity.USER_ID));

        // Tab 1's page is built only once the pager moves to it. The test waits first for the page
        // and then for its rows before reading any text, because the rows are filled after the
        // page exists.
        ListingScreens.pager(home).setCurrentItem(1);
        idleUntil(() -> ListingScreens.page(home, 1) != null);
        View reservations = ListingScreens.page(home, 1);
        RecyclerView reservationRows = reservations.findViewById(R.id.list);
        idleUntil(() -> reservationRows.getChildCount() > 0);
        List<String> reservationTexts = visibleTexts(reservations);
        // The booking number is matched with contains because it appears inside a longer text,
        // while the guest name must be a whole view text.
        assertTrue(reservationTexts.toString(), reservationTexts.contains("Anna Guest")
                && reservationTexts.stream().anyMatch(t -> t.contains("PV1002")));

        View row = reservationRows.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.reserve_property_user_iv).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ListingProfileActivity.class.getName(), profile.getComponent().getClassName());
        row.findViewById(R.id.reserve_property_name_tv).performClick();
        Intent property = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), property.getComponent().getClassName());
    }

    @Test
    public void profilesViewAllListingsShowsTheSameListings() {
        signIn("henri@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openDrawerRow(home, 0);
        // The drawer tap only records an intent on the shadow; Robolectric does not launch started
        // activities, so ProfileActivity is built from that intent by hand.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The wait needs the link to be shown and the profile's name among the visible texts, so
        // the click happens only after the screen holds loaded profile data.
        idleUntil(() -> profile.findViewById(R.id.view_all_listing_tv) != null && profile.findViewById(R.id.view_all_listing_tv).isShown()
                && visibleTexts(profile.getWindow().getDecorView()).toString().contains("Henri"));
        profile.findViewById(R.id.view_all_listing_tv).performClick();
        ProfileItemActivity listings = Robolectric.buildActivity(ProfileItemActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        idleUntil(() -> visibleTexts(listings.getWindow().getDecorView()).contains("Sunny loft near the Seine"));
        // The your_reservation text is checked through its resource, so the test does not depend
        // on its wording.
        assertTrue(visibleTexts(listings.getWindow().getDecorView()).contains(listings.getString(R.string.your_reservation)));
    }
}
