package com.privovia.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.trips.fragment.FutureTripFragment;
import com.privovia.trips.fragment.TripsListFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * J20: drawer row 4 shows the signed-in guest's trips, split by date; a past trip's title opens the
 * property. A tall screen, so that every trip row is laid out.
 */
@Config(qualifiers = "h1600dp")
public class J20MyTripsTest extends ServerTestCase {

    @Test
    public void drawerRowShowsFutureAndPastTripsAndPastTitleOpensTheProperty() {
        signIn("anna@privovia.example");
        HomeActivity home = openTrips();

        List<String> future = visibleTexts(tripRows(home, 0));
        assertTrue(future.toString(), future.containsAll(List.of("Brooklyn brownstone with garden",
                "Sunny loft near the Seine", "Shibuya studio")));
        assertFalse(future.toString(), future.contains("Canal-side flat in Camden"));

        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Upcoming Trips", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(1).select();
        idleUntil(() -> tripRows(home, 1) != null && tripRows(home, 1).getChildCount() > 0);
        RecyclerView past = tripRows(home, 1);
        List<String> pastTexts = visibleTexts(past);
        assertEquals(pastTexts.toString(), "Canal-side flat in Camden", pastTexts.get(0));
        assertTrue(pastTexts.toString(), pastTexts.contains("Booking No: PV1001"));

        clickText(past, "Canal-side flat in Camden");
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("property_id"));
    }

    /** Home, then its drawer's Trips row, until the future trips show. */
    static HomeActivity openTrips() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openDrawerRow(home, 4);
        idleUntil(() -> tripRows(home, 0) != null && tripRows(home, 0).getChildCount() > 0);
        return home;
    }

    /** The page fragment (0 future, 1 past) of the trips screen under the activity, or null before it is shown. */
    static Fragment page(FragmentActivity activity, int index) {
        for (Fragment trips : activity.getSupportFragmentManager().getFragments()) {
            if (trips instanceof TripsListFragment) {
                for (Fragment f : trips.getChildFragmentManager().getFragments()) {
                    boolean future = f instanceof FutureTripFragment;
                    if (f.getView() != null && (future ? 0 : 1) == index) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    /** The dialog fragment of that type the page has open, or null. */
    static <T extends DialogFragment> T dialog(Fragment page, Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The visible texts of an open dialog fragment. */
    static List<String> dialogTexts(DialogFragment dialog) {
        return visibleTexts(dialog.getDialog().getWindow().getDecorView());
    }

    /** The visible texts of the activity's window, where its snackbars show. */
    static List<String> screenTexts(FragmentActivity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The trip list of that page, or null while the page is not there or shows no trips. */
    static RecyclerView tripRows(FragmentActivity activity, int index) {
        Fragment page = page(activity, index);
        RecyclerView list = page == null ? null : page.getView().findViewById(R.id.list);
        return list == null || list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? null : list;
    }

    /** Opens the overflow menu of the trip row showing that booking number and returns it. */
    static PopupMenu openTripMenu(RecyclerView rows, String bookingNo) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (visibleTexts(row).contains("Booking No: " + bookingNo)) {
                row.findViewById(R.id.overflow_img).performClick();
                return ShadowPopupMenu.getLatestPopupMenu();
            }
        }
        throw new AssertionError("no row for " + bookingNo + " in " + visibleTexts(rows));
    }

    /** The titles of the menu's items, in order. */
    static List<String> titles(PopupMenu menu) {
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            titles.add(menu.getMenu().getItem(i).getTitle().toString());
        }
        return titles;
    }

    /** Clicks the menu item with that title. */
    static void clickItem(PopupMenu menu, String title) {
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no item " + title + " in " + titles(menu));
    }
}
