/*
 * Checks that tapping a city on the Home screen, with nobody signed in, opens the property list
 * and that the list holds only that city's listed properties from the test server.
 */
package com.privovia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.property.activity.PropertyListActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J12: a city tapped on Home lists the server's properties in that city. */
@Config(qualifiers = "w411dp-h1400dp")
public class J12SearchPropertiesTest extends ServerTestCase {

    @Test
    public void tappingACityOnHomeListsItsProperties() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The city names arrive from the server, so the tap waits until one is shown.
        idleUntil(() -> visibleTexts(home.getWindow().getDecorView()).contains("Paris"));
        clickText(home.getWindow().getDecorView(), "Paris");

        // The started intent is only recorded, so it is built into the list activity by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyListActivity.class.getName(), next.getComponent().getClassName());
        PropertyListActivity list = Robolectric.buildActivity(PropertyListActivity.class, next).setup().get();
        View screen = list.getWindow().getDecorView();
        // One known property appearing marks the list as loaded before all its texts are read.
        idleUntil(() -> visibleTexts(screen).contains("Sunny loft near the Seine"));

        List<String> texts = visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Paris", "Quiet room in Montmartre")));
        // A property in another city must not appear.
        assertFalse(texts.toString(), texts.contains("Canal-side flat in Camden"));
        assertFalse("an unlisted property is not shown", texts.contains("Studio in Le Marais"));
    }
}
