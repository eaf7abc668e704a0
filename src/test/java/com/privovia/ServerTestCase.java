package com.privovia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privovia.datamodel.User;
import com.privovia.stubserver.Rec;
import com.privovia.stubserver.StubServer;
import com.privovia.util.Utility;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric against the stub backend: each test gets a fresh server from the
 * seed data, and the privovia.server setting points the app's requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("privovia.server", server.url());
        // The Snackbar queue is one object for the whole process, and Robolectric drops the looper's
        // messages between tests, so a Snackbar left shown by the last test never times out: this
        // test's first Snackbar would wait behind it, held only weakly, and be lost to a garbage
        // collection. Each test starts with an empty queue, as a new app does.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"),
                "snackbarManager", null);
    }

    @After
    public void stopServer() {
        System.clearProperty("privovia.server");
        server.stop();
    }

    /** Signs in the seed user with that email, storing what a successful sign-in stores. */
    protected Rec signIn(String email) {
        Rec rec = server.store().userByEmail(email);
        User user = new User();
        user.setUserId(rec.s("id"));
        user.setEmail(rec.s("email"));
        user.setFirstName(rec.s("firstname"));
        user.setLastName(rec.s("lastname"));
        user.setUserImage(rec.s("userimage"));
        Utility.updateUserLocalInformation(RuntimeEnvironment.getApplication(), user);
        return rec;
    }

    /**
     * Runs the main looper, where responses arrive, until the condition holds (30 s at most, for
     * slow machines); the looper's clock moves on 100 ms a turn, so delayed tasks run too.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a row of HomeActivity's drawer as the user does: the header (0) or a menu row's own layout. */
    public static void openDrawerRow(android.app.Activity home, int row) {
        androidx.recyclerview.widget.RecyclerView drawer = home.findViewById(R.id.drawer_list);
        View item = drawer.findViewHolderForAdapterPosition(row).itemView;
        (row == 0 ? item : item.findViewById(R.id.menu_layout)).performClick();
        idleUntil(() -> true);
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /** The laid-out row of any list under the view that shows that text, or null. */
    public static View rowShowing(View view, String text) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the visible view showing that text, or the nearest ancestor that takes clicks. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no visible view shows \"" + text + "\" in " + visibleTexts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Taps a day in the CustomCalendarFragment shown under that tag, paging to its month first;
     * the calendar itself decides whether the day can be picked.
     */
    public static void pickDate(androidx.fragment.app.FragmentManager manager, String tag, java.time.LocalDate day) {
        idleUntil(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null);
        View root = manager.findFragmentByTag(tag).getView();
        android.widget.GridView grid = root.findViewById(R.id.calendar_date_grid);
        // The grid's third row always lies in the month shown.
        while (((hirondelle.date4j.DateTime) grid.getAdapter().getItem(14)).getMonth() != day.getMonthValue()) {
            root.findViewById(R.id.calendar_next_month_btn).performClick();
        }
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            hirondelle.date4j.DateTime cell = (hirondelle.date4j.DateTime) grid.getAdapter().getItem(i);
            if (cell.getMonth() == day.getMonthValue() && cell.getDay() == day.getDayOfMonth()) {
                grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, i);
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /**
     * Follows the caller's place search (PlaceSearchActivity, started for a result): types the text,
     * picks the suggestion showing that main text, which the geocoder places at the address, and
     * hands the result back to the caller. Under FixedGeocoder every geocoder answers that address.
     */
    public static void pickPlace(android.app.Activity caller, String typed, String main, android.location.Address located) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        com.privovia.placesearch.activity.PlaceSearchActivity search = org.robolectric.Robolectric
                .buildActivity(com.privovia.placesearch.activity.PlaceSearchActivity.class, request.intent).setup().get();
        View screen = search.getWindow().getDecorView();
        ((android.widget.EditText) search.findViewById(R.id.place_search_edit_text)).setText(typed);
        idleUntil(() -> visibleTexts(screen).contains(main));
        Object geocoder = org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.util.ReflectionHelpers.getField(search, "geocoder"));
        if (geocoder instanceof org.robolectric.shadows.ShadowGeocoder) {
            ((org.robolectric.shadows.ShadowGeocoder) geocoder).setFromLocation(List.of(located));
        } else {
            FixedGeocoder.answer(located);
        }
        clickText(screen, main);
        idleUntil(search::isFinishing);
        shadowOf(caller).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idleUntil(() -> true);
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
