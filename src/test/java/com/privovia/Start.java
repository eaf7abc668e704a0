/*
 * Starts the stub backend and the app's launcher activity and follows the activities it starts,
 * one after another, while each is a SplashScreenActivity. It stops at the first other screen, or
 * at a splash screen that finishes without starting anything. It then prints that screen's class
 * and visible texts and draws its decor view into a PNG file. The server is stopped in the finally
 * block whether or not any step throws.
 */
package com.privovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.privovia.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the stub backend on port 8765 (-Dport=N), the launcher activity
 * under Robolectric with the privovia.server setting pointing at it, running until the app reaches
 * its first real screen; prints what that screen shows and saves a screenshot (-Dscreenshot=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Start {

    @Test
    public void start() throws Exception {
        // Unlike ServerTestCase, this uses a fixed port so the app can be reached from outside
        // while it runs; -Dport overrides 8765.
        StubServer server = StubServer.start(Integer.getInteger("port", 8765));
        System.setProperty("privovia.server", server.url());
        try {
            Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // The loop only goes on while the newly built screen is another splash screen; any
            // other class ends it at the break below.
            while (true) {
                Activity current = screen;
                // Each turn runs the main looper until the current screen either finishes or has
                // queued a start, failing after 30 seconds.
                ServerTestCase.idleUntil(() -> current.isFinishing()
                        || shadowOf(current).peekNextStartedActivity() != null);
                // getNextStartedActivity takes the queued intent off the shadow's list; null here
                // means the screen finished without starting one, so that screen is the one
                // reported.
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                // The started class is loaded by the component name in the intent and must be an
                // Activity subclass, or asSubclass throws ClassCastException.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                if (!(screen instanceof SplashScreenActivity)) {
                    break;
                }
            }
            // Real time passes so work on other threads can post to the main looper, and one
            // looper turn then runs what was posted before the screen is read.
            Thread.sleep(500);
            ServerTestCase.idleUntil(() -> true);
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : ServerTestCase.visibleTexts(root)) {
                System.out.println("  " + text);
            }
            File file = new File(System.getProperty("screenshot", "target/start.png")).getAbsoluteFile();
            // The bitmap takes the decor view's laid-out size, which the w411dp-h731dp qualifier
            // fixes.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        } finally {
            server.stop();
        }
    }
}
