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
     * Runs the main looper, where responses arrive, until the condition holds (10 s at most); the
     * looper's clock moves on 100 ms a turn, so delayed tasks run too.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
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

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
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
