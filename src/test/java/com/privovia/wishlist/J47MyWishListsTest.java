/*
 * Follows the user's own wish lists under Robolectric: from a drawer row on the home screen, to
 * one list's saved properties, to a property's details. Robolectric records each started intent
 * without launching it, so the test builds each next activity from that intent.
 */
package com.privovia.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.wishlist.activity.PropertyWishListActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J47: drawer row 5 shows my wish lists; a list shows its saved properties; a property opens its details. */
@Config(qualifiers = "w411dp-h1400dp")
public class J47MyWishListsTest extends ServerTestCase {

    @Test
    public void drawerRowShowsMyListsAndAListItsPropertiesWhichOpenTheirDetails() {
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Row 5 of the drawer brings up the user's wish lists in the home container.
        openDrawerRow(home, 5);
        View screen = home.findViewById(R.id.home_container);
        idleUntil(() -> rowShowing(screen, "Summer in Europe") != null);
        // Each list row shows its number of saved properties: two for one list and one for the
        // other.
        assertTrue(visibleTexts(rowShowing(screen, "Summer in Europe")).contains("2"));
        assertTrue(visibleTexts(rowShowing(screen, "Family trips")).contains("1"));

        rowShowing(screen, "Summer in Europe").findViewById(R.id.progress_bar_layout).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyWishListActivity.class.getName(), open.getComponent().getClassName());
        // The recorded intent carries which list to open, so building from it opens that list.
        PropertyWishListActivity saved = Robolectric.buildActivity(PropertyWishListActivity.class, open).setup().get();
        View list = saved.getWindow().getDecorView();
        idleUntil(() -> rowShowing(list, "Canal-side flat in Camden") != null);
        // The opened screen shows the list's title as well as its saved properties.
        assertTrue(visibleTexts(list).containsAll(List.of("Summer in Europe", "Sunny loft near the Seine")));

        rowShowing(list, "Canal-side flat in Camden").findViewById(R.id.frame_layout).performClick();
        Intent detail = shadowOf(saved).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The details screen is asked for the tapped property by id, here "103" for the Camden
        // flat.
        assertEquals("103", detail.getStringExtra("property_id"));
    }
}
