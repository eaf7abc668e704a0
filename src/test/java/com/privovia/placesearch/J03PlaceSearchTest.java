/*
 * Drives the place-search journey through separately built Robolectric activities, passing each
 * started intent on by hand. Home opens PlaceSearchActivity for a result. Typing completes against
 * the server's places, and a stubbed Geocoder resolves the picked city. The result intent is then
 * handed back to Home, which starts the property list. A second search from the toolbar checks
 * that the pick is listed under the recent-search heading.
 */
package com.privovia.placesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.placesearch.activity.PlaceSearchActivity;
import com.privovia.property.activity.PropertyListActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * J3: Home's search box opens the place search; typed text is completed by the server's places, the
 * picked city opens its property list and is offered again under the recent searches.
 */
@Config(qualifiers = "w411dp-h1400dp")
public class J03PlaceSearchTest extends ServerTestCase {

    @Test
    public void typedTextCompletesToAPlaceWhosePropertiesOpenAndWhichIsKeptAsRecent() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home is ready once a server-loaded place name shows; clicking before that could act on
        // an empty screen.
        idleUntil(() -> visibleTexts(home.getWindow().getDecorView()).contains("Paris"));
        home.findViewById(R.id.search_layout).performClick();
        // The search is started for a result, so the request is kept: its intent builds the search
        // screen and is also the key for delivering the result at 282.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PlaceSearchActivity.class.getName(), request.intent.getComponent().getClassName());

        PlaceSearchActivity search = Robolectric.buildActivity(PlaceSearchActivity.class, request.intent).setup().get();
        View screen = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.place_search_edit_text)).setText("lond");
        // Completions come from the server, so the test waits until "London" is listed; its region
        // line must show beside it.
        idleUntil(() -> visibleTexts(screen).contains("London"));
        assertTrue(visibleTexts(screen).contains("England, United Kingdom"));

        Address address = new Address(Locale.UK);
        address.setLatitude(51.5074);
        address.setLongitude(-0.1278);
        // The activity's private geocoder field is read by reflection, and its shadow is set to
        // return this single address. Picking London can then resolve to coordinates without a
        // real geocoding service.
        shadowOf((Geocoder) ReflectionHelpers.getField(search, "geocoder")).setFromLocation(List.of(address));
        clickText(screen, "London");
        idleUntil(search::isFinishing);
        // The search must finish with RESULT_OK; its result intent is what Home acts on.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Activities built one by one are not linked, so the search's result is delivered to Home
        // explicitly. This runs Home's result handling, which starts the property list.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyListActivity.class.getName(), list.getComponent().getClassName());
        PropertyListActivity properties = Robolectric.buildActivity(PropertyListActivity.class, list).setup().get();
        // The list counts as loaded when a London listing title appears.
        idleUntil(() -> visibleTexts(properties.getWindow().getDecorView()).contains("Canal-side flat in Camden"));

        // Opened again (now from the toolbar), the empty box offers the place among the recent searches.
        shadowOf(home).clickMenuItem(R.id.action_search);
        Intent again = shadowOf(home).getNextStartedActivityForResult().intent;
        PlaceSearchActivity second = Robolectric.buildActivity(PlaceSearchActivity.class, again).setup().get();
        List<String> texts = visibleTexts(second.getWindow().getDecorView());
        // The recent-search heading is found by its string resource, so the check follows the
        // app's own wording.
        int heading = texts.indexOf(second.getString(R.string.recent_search));
        assertTrue(texts.toString(), heading >= 0);
        // The two texts right after the heading must be the saved city and its address line.
        // subList throws if fewer than two texts follow, which also fails the test.
        assertEquals(List.of("London", "England, United Kingdom"), texts.subList(heading + 1, heading + 3));
    }
}
