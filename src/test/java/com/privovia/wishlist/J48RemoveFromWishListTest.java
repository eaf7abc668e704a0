/*
 * Removes a saved property from one of the user's wish lists and checks that the change reaches
 * three places. The row leaves the open list, the server's list loses the id, and the heart on a
 * property list opened earlier turns off. That property list stays alive throughout, so the last
 * check sees whether the removal reached a screen the test never touched again.
 */
package com.privovia.wishlist;

import static com.privovia.wishlist.WishListScreens.heart;
import static com.privovia.wishlist.WishListScreens.openCity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.property.activity.PropertyListActivity;
import com.privovia.wishlist.activity.PropertyWishListActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J48: the heart in one of my lists removes the property: it leaves the list, the server's list and the property list's heart. */
@Config(qualifiers = "w411dp-h1400dp")
public class J48RemoveFromWishListTest extends ServerTestCase {

    private static final String LOFT = "Sunny loft near the Seine";

    @Test
    public void removingAPropertyTakesItOffTheListAndItsHearts() {
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PropertyListActivity paris = openCity(home, "Paris");
        // The loft starts saved, so its heart must be on before the removal.
        idleUntil(() -> heart(paris, LOFT) != null && heart(paris, LOFT).isFavorite());

        openDrawerRow(home, 5);
        View lists = home.findViewById(R.id.home_container);
        idleUntil(() -> rowShowing(lists, "Summer in Europe") != null);
        rowShowing(lists, "Summer in Europe").findViewById(R.id.progress_bar_layout).performClick();
        // The intent recorded from the row tap holds which list to open.
        PropertyWishListActivity saved = Robolectric.buildActivity(PropertyWishListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View list = saved.getWindow().getDecorView();
        idleUntil(() -> rowShowing(list, LOFT) != null);

        // The image in a saved row removes the property, with no list to pick.
        rowShowing(list, LOFT).findViewById(R.id.property_wishlist_img).performClick();
        // The row disappears only after the removal completes.
        idleUntil(() -> rowShowing(list, LOFT) == null);
        // List "1" keeps only "103", so the loft's id alone was taken out.
        assertEquals(List.of("103"), server.store().find("wishlists", "id", "1").strings("property_ids"));
        // The Paris list was not reopened or refreshed, so its heart turning off comes from the
        // removal itself.
        assertFalse(heart(paris, LOFT).isFavorite());
    }
}
