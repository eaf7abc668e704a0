/*
 * Starts the app from the splash screen against the stub server. On a successful start, the splash
 * copies the server's currencies into the local database and starts Home. Home then shows the
 * server's featured cities. With the server down and nothing synced, the splash stays open and
 * shows a retry action on a snackbar. A fresh server then lets the retry reach Home.
 */
package com.privovia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privovia.ServerTestCase;
import com.privovia.SplashScreenActivity;
import com.privovia.database.DatabaseHelper;
import com.privovia.home.activity.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1 start: the currency sync, then Home with the server's featured cities (J2's list). */
public class J01StartTest extends ServerTestCase {

    @Test
    public void launcherSyncsCurrenciesAndOpensHomeWithTheServersCities() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The sync is asynchronous, so the splash is given time until it starts its next screen.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Every currency row on the server must have been copied into the local table.
        assertEquals(server.store().table("currencies").size(), new DatabaseHelper(splash).getCurrencyList().size());

        // Home is built from the splash's own intent, as the launch would start it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleUntil(() -> visibleTexts(home.getWindow().getDecorView()).contains("Paris"));
        List<String> texts = visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Paris", "London")));
    }

    @Test
    public void failedSyncWithNothingSyncedStaysWithRetryPromptAndRetries() {
        // Stopping the server first makes the currency sync fail with nothing synced.
        server.stop();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idleUntil(() -> findRetry(splash) != null);
        assertFalse(splash.isFinishing());
        // The splash neither finishes nor starts Home while the sync has failed.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        // Port 0 lets the stub take any free port, and the privovia.server property is set to the
        // new url for the retry to use.
        server = com.privovia.stubserver.StubServer.start(0);
        System.setProperty("privovia.server", server.url());
        findRetry(splash).performClick();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the snackbar's action only while it is shown, and null otherwise, so it can serve as
     * a wait condition.
     */
    private static View findRetry(SplashScreenActivity splash) {
        View action = splash.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        return action != null && action.isShown() ? action : null;
    }
}
