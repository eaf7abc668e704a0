/*
 * Checks that Home shows every featured city stored on the stub server. It also checks that
 * tapping a city starts the property list for that city, which loads that city's properties. Tokyo
 * is the city followed, and its Shibuya studio must appear in the list along with the city name.
 */
package com.privovia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.property.activity.PropertyListActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J2: Home lists the server's featured cities; a city opens the property list of that city. */
@Config(qualifiers = "w411dp-h1400dp")
public class J02FeaturedCitiesTest extends ServerTestCase {

    @Test
    public void homeListsTheServersCitiesAndACityOpensItsPropertyList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        // Cities come from the server, so the check waits for one known city before comparing all
        // stored names.
        idleUntil(() -> visibleTexts(screen).contains("Paris"));
        for (Rec city : server.store().table("cities")) {
            assertTrue(city.s("name"), visibleTexts(screen).contains(city.s("name")));
        }

        clickText(screen, "Tokyo");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyListActivity.class.getName(), next.getComponent().getClassName());
        // The property list is built from Home's intent, so it receives whatever city Home put
        // into it.
        PropertyListActivity list = Robolectric.buildActivity(PropertyListActivity.class, next).setup().get();
        idleUntil(() -> visibleTexts(list.getWindow().getDecorView()).contains("Shibuya studio"));
        assertTrue(visibleTexts(list.getWindow().getDecorView()).contains("Tokyo"));
    }
}
