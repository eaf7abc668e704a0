/*
 * Checks the property list's empty result and the filter screen's price range against the stub
 * server's seed data. A city with no properties must show the not-found text. For Paris, the
 * filter is started for a result, built from that request and checked for its minimum and maximum
 * prices. Two extra guests are set, and its result is sent back to the list. Afterwards the list
 * must drop the two-guest room and keep the loft.
 */
package com.privovia.property;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.property.activity.PropertyFilterActivity;
import com.privovia.property.activity.PropertyListActivity;
import com.privovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The search's empty result and the filter's price range, taken from the listed prices. */
@Config(qualifiers = "w411dp-h1400dp")
public class PropertySearchRulesTest extends ServerTestCase {

    @Test
    public void aCityWithoutPropertiesShowsTheNotFoundText() {
        PropertyListActivity list = openList("Berlin");
        // The message names the city that was searched.
        idleUntil(() -> visibleTexts(list.getWindow().getDecorView()).contains("No places found in Berlin"));
    }

    @Test
    public void filterPriceRangeSpansTheListedPricesInclusively() {
        // Needed so that the range labels end in the dollar amounts checked below.
        AppPreference.saveString(RuntimeEnvironment.getApplication(), "currency_code", "USD");
        PropertyListActivity list = openList("Paris");
        View screen = list.getWindow().getDecorView();
        idleUntil(() -> visibleTexts(screen).contains("Sunny loft near the Seine"));

        clickText(screen, "More filters");
        // Captured so the filter can be built from the same intent and its result fed back under
        // it.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        PropertyFilterActivity filter = Robolectric.buildActivity(PropertyFilterActivity.class, request.intent).setup().get();
        // endsWith ignores the currency prefix; 130.43 is the loft's base price in dollars.
        assertTrue(((TextView) filter.findViewById(R.id.price_min_tv)).getText().toString().endsWith("65.22"));
        assertTrue(((TextView) filter.findViewById(R.id.price_max_tv)).getText().toString().endsWith("130.43"));

        // Three guests leave out the two-guest room; the loft, at the top of the range, stays.
        filter.findViewById(R.id.guest_increment_iv).performClick();
        filter.findViewById(R.id.guest_increment_iv).performClick();
        clickText(filter.getWindow().getDecorView(), "Apply filter");
        // Robolectric does not pass the result between separately built activities, so it is
        // delivered by hand.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Waits for the room to disappear, which shows the filtered list has been applied.
        idleUntil(() -> !visibleTexts(screen).contains("Quiet room in Montmartre"));
        assertTrue(visibleTexts(screen).contains("Sunny loft near the Seine"));
        // The list is narrowed, not emptied.
        assertFalse(visibleTexts(screen).contains("No places found in Paris"));
    }

    private PropertyListActivity openList(String city) {
        return Robolectric.buildActivity(PropertyListActivity.class,
                PropertyListActivity.newInstance(RuntimeEnvironment.getApplication(), city)).setup().get();
    }
}
