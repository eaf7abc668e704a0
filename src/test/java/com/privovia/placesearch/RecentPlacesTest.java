/*
 * Checks the recent-places store by itself, with no server or screens. Four picks are made through
 * DatabaseHelper, one of them a repeat and one a same-named city at another address. The list read
 * back must hold one row per city and address, the newest first.
 */
package com.privovia.placesearch;

import static org.junit.Assert.assertEquals;

import com.privovia.placesearch.savedplaces.DatabaseHelper;
import com.privovia.placesearch.savedplaces.RecentPlaces;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recent places: one row per city and address, the latest pick first. */
@RunWith(RobolectricTestRunner.class)
public class RecentPlacesTest {

    @Test
    public void aPlacePickedAgainIsKeptOnceAndMovesToTheTop() throws Exception {
        DatabaseHelper places = new DatabaseHelper(RuntimeEnvironment.getApplication());
        places.insertRecentPlace("Paris", "Ile-de-France, France", "city-Paris");
        // The short sleeps make each pick happen later than the one before, so "latest first" has
        // a single order to check.
        Thread.sleep(5);
        places.insertRecentPlace("London", "England, United Kingdom", "city-London");
        Thread.sleep(5);
        // Re-picking the same city and address must not add a row; it must move the existing row
        // to the top.
        places.insertRecentPlace("Paris", "Ile-de-France, France", "city-Paris");
        Thread.sleep(5);
        // Same city, another address: a place of its own.
        places.insertRecentPlace("Paris", "Texas, United States", "city-Paris_TX");

        List<RecentPlaces> recent = places.getAllRecentPlaces();
        // Four picks give three rows: Paris Texas (last pick), Paris Ile-de-France (re-picked
        // after London), then London.
        assertEquals(3, recent.size());
        assertEquals("Texas, United States", recent.get(0).getAddress());
        assertEquals("Ile-de-France, France", recent.get(1).getAddress());
        assertEquals("London", recent.get(2).getCity());
    }
}
