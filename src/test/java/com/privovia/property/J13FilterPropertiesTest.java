/*
 * Narrows a Paris property list, first by stay dates picked in the list's header and then through
 * the filter screen, checking the shown properties after each step. The date pickers are child
 * fragments of the "Property List" fragment and are answered through pickDate. The filter activity
 * is built from the recorded request, and its result intent is fed back to the list. lastRequest
 * then reads the form fields of the latest rental-list request the test server recorded.
 */
package com.privovia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.property.activity.PropertyFilterActivity;
import com.privovia.property.activity.PropertyListActivity;
import com.privovia.stubserver.Rec;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** J13: stay dates from the list's header, then the filter screen, narrow the city's properties. */
@Config(qualifiers = "w411dp-h1400dp")
public class J13FilterPropertiesTest extends ServerTestCase {

    @Test
    public void datesAndFilterScreenNarrowTheList() {
        // newInstance builds the list's intent for a city, so the list starts directly without
        // Home.
        PropertyListActivity list = Robolectric.buildActivity(PropertyListActivity.class,
                PropertyListActivity.newInstance(org.robolectric.RuntimeEnvironment.getApplication(), "Paris")).setup().get();
        View screen = list.getWindow().getDecorView();
        idleUntil(() -> visibleTexts(screen).contains("Sunny loft near the Seine"));
        // The date pickers are shown in this child manager, which pickDate needs.
        androidx.fragment.app.FragmentManager children =
                list.getSupportFragmentManager().findFragmentByTag("Property List").getChildFragmentManager();

        // The loft is booked from today+14 to today+17.
        list.findViewById(R.id.arrive_layout).performClick();
        // Arriving at day 15 and leaving at day 16 lies inside the loft's booking, so the loft
        // drops out while the room stays.
        pickDate(children, "arriveDate", LocalDate.now().plusDays(15));
        list.findViewById(R.id.depart_layout).performClick();
        pickDate(children, "departDate", LocalDate.now().plusDays(16));
        idleUntil(() -> !visibleTexts(screen).contains("Sunny loft near the Seine"));
        assertTrue(visibleTexts(screen).contains("Quiet room in Montmartre"));

        clickText(screen, "More filters");
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(PropertyFilterActivity.class.getName(), request.intent.getComponent().getClassName());
        PropertyFilterActivity filter = Robolectric.buildActivity(PropertyFilterActivity.class, request.intent).setup().get();
        clickText(filter.getWindow().getDecorView(), "Entire place");
        clickText(filter.getWindow().getDecorView(), "Apply filter");
        // Applying sets the result and finishes the filter screen.
        assertTrue(filter.isFinishing());

        // The filter's result intent is handed to the list as if the filter screen had returned.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        idleUntil(() -> visibleTexts(screen).contains("Sunny loft near the Seine"));
        List<String> texts = visibleTexts(screen);
        assertFalse(texts.toString(), texts.contains("Quiet room in Montmartre"));
        Map<String, List<String>> fields = lastRequest("rental-list");
        // The request carries the picked room type and still carries the city of the list.
        assertEquals(List.of("11"), fields.get("room_type"));
        assertEquals(List.of("Paris"), fields.get("city"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, List<String>> lastRequest(String path) {
        // The loop keeps overwriting, so the last matching request wins.
        Rec last = null;
        for (Rec r : server.requests()) {
            if (r.s("path").equals(path)) {
                last = r;
            }
        }
        // Fields are stored as a map from name to a list of values, hence the unchecked cast.
        return (Map<String, List<String>>) last.get("fields");
    }
}
