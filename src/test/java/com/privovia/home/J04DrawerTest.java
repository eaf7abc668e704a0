/*
 * Checks the Home drawer with Anna signed in. The header shows her name and email. Row 0 starts
 * the profile activity, while rows 1 to 7 each replace the fragment in Home's container with one
 * tagged for that row, and row 8 adds a currency fragment. The inbox row expands into pending and
 * archived sub-rows and shows an unread badge. Pressing back once from a row returns Home, and
 * pressing it again on Home finishes the activity.
 */
package com.privovia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.profile.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J4: the drawer's header shows the signed-in user, its rows and inbox sub-rows open their screens, back returns Home. */
@Config(qualifiers = "w411dp-h1400dp")
public class J04DrawerTest extends ServerTestCase {

    @Test
    public void drawerShowsTheUserAndItsRowsOpenTheirScreens() {
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView drawer = home.findViewById(R.id.drawer_list);
        // Adapter position 0 is the header; the numbered rows follow from position 1, so the inbox
        // sits at position 2.
        View header = drawer.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Anna Guest", ((TextView) header.findViewById(R.id.menu_user_name_tv)).getText().toString());
        assertEquals("anna@privovia.example", ((TextView) header.findViewById(R.id.menu_user_email_tv)).getText().toString());

        openDrawerRow(home, 0);
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Index 0 stays null because row 0 starts an activity instead of showing a fragment.
        String[] tags = {null, "home", "inbox", "listing", "trips", "wishlist", "coupon", "account"};
        for (int row = 1; row < tags.length; row++) {
            openDrawerRow(home, row);
            assertEquals(tags[row], home.getSupportFragmentManager().findFragmentById(R.id.home_container).getTag());
            // Settling after each row lets that screen's load finish before the next row replaces
            // it.
            settle();
        }
        openDrawerRow(home, 8);
        // The currency screen is found by its tag, not as the container's fragment.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("currency"));

        // The inbox row's sub-rows; the badge shows Anna's one unread message, counted by property_home.
        View inbox = drawer.findViewHolderForAdapterPosition(2).itemView;
        // The sub-rows stay hidden until the drop-down is tapped.
        assertEquals(View.GONE, inbox.findViewById(R.id.inbox_item_layout).getVisibility());
        inbox.findViewById(R.id.menu_drop_down).performClick();
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.inbox_item_layout).getVisibility());
        TextView badge = inbox.findViewById(R.id.unread_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        inbox.findViewById(R.id.menu_pending_layout).performClick();
        settle();
        assertEquals("pending", home.getSupportFragmentManager().findFragmentById(R.id.home_container).getTag());
        inbox.findViewById(R.id.menu_archived_layout).performClick();
        settle();
        assertEquals("archived", home.getSupportFragmentManager().findFragmentById(R.id.home_container).getTag());

        // Back from a row returns Home; back on Home leaves.
        home.onBackPressed();
        // Back from the archived screen must leave Home's fragment in the container without
        // finishing the activity.
        idleUntil(() -> true);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        assertEquals("home", shown.getTag());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // A second back, with Home shown, finishes the activity.
        assertTrue(home.isFinishing());
    }

    /** Lets the shown screen's own load be answered while it is shown, as when a user reads it. */
    private static void settle() {
        long shown = System.currentTimeMillis();
        // Waits more than one second of real time, whatever else is pending.
        idleUntil(() -> System.currentTimeMillis() - shown > 1000);
    }
}
