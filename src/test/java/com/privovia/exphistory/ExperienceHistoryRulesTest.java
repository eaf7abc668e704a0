/*
 * Checks two date rules of the experience bookings screen against bookings made relative to today.
 * Before each test, two extra bookings of experience 201 are written into the stub store: one
 * dated today and one dated yesterday. The history screen is then opened from Home. One test
 * checks which tab each booking lands in. The other checks that cancelling today's booking is
 * refused on the device, with no cancellation request sent.
 */
package com.privovia.exphistory;

import static com.privovia.exphistory.J36ExperienceBookingsTest.list;
import static com.privovia.exphistory.J38CancelAndMessageTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;
import com.privovia.stubserver.Store;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J36/J38's rules: a booking is present until its last day has passed; cancelling stops on its day. */
@Config(qualifiers = "w411dp-h1400dp")
public class ExperienceHistoryRulesTest extends ServerTestCase {

    /**
     * Home's root view, kept by the setup so each test can search both tabs and the rows' menus.
     */
    private View screen;

    @Before
    public void bookTodayAndYesterday() {
        // Anna's bookings of the food walk today (EX3001) and yesterday (EX3002).
        Rec walk = server.store().experience("201");
        // Day 0 is today and day 1 is yesterday, giving schedule 390 with booking EX3001 and
        // schedule 391 with booking EX3002.
        for (int day = 0; day < 2; day++) {
            String date = Store.ymd(LocalDate.now().minusDays(day));
            // Each schedule gets one time slot; the list is copied into an ArrayList so the store
            // gets a list that can be changed.
            List<Rec> times = new ArrayList<>(List.of(Rec.of("id", "49" + day, "date", date, "start", "10:00 AM",
                    "end", "01:00 PM", "title", "Walk " + day, "status", true)));
            walk.recs("schedules").add(Rec.of("id", "39" + day, "from", date, "to", date, "status", true, "times", times));
            // A booking's date_id names the schedule id added just above, which is how its date is
            // tied to the booking.
            server.store().insert("exp_bookings", Rec.of("booking_no", "EX300" + (day + 1), "exp_id", "201",
                    "date_id", "39" + day, "user_id", "1", "guests", 1, "currency", "USD", "status", "Booked",
                    "paid", true, "total", 49.5, "created", date));
        }
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        screen = home.getWindow().getDecorView();
        shadowOf(home).clickMenuItem(R.id.action_experience_history);
        // The history is loaded from the server, so the tests only start once today's booking is
        // shown.
        idleUntil(() -> visibleTexts(screen).contains("EX3001"));
    }

    @Test
    public void bookingIsPresentOnItsDayAndPastAfter() {
        // Tab 0 is present and tab 1 is past. Today's booking counts as present next to the stored
        // EX1001, and yesterday's counts as past next to EX1000.
        assertTrue(visibleTexts(list(screen, 0)).containsAll(List.of("EX3001", "EX1001")));
        assertFalse(visibleTexts(list(screen, 0)).contains("EX3002"));
        assertTrue(visibleTexts(list(screen, 1)).containsAll(List.of("EX3002", "EX1000")));
        assertFalse(visibleTexts(list(screen, 1)).contains("EX3001"));
    }

    @Test
    public void cancelIsRefusedOnTheDayOfTheExperience() {
        menu(screen, "EX3001", R.id.menu_exp_cancel);
        assertEquals("You Cannot Cancel Now!", ShadowToast.getTextOfLatestToast());
        // The refusal must happen before any request: no add_exp_cancellation call may appear in
        // the server's log.
        assertTrue(server.requests().stream().noneMatch(r -> r.s("path").equals("add_exp_cancellation")));
    }
}
