package com.privovia.experience;

import static com.privovia.ServerTestCase.idleUntil;
import static com.privovia.ServerTestCase.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.privovia.R;
import com.privovia.SplashScreenActivity;
import com.privovia.experience.activity.ExperienceDetailActivity;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;
import com.privovia.stubserver.StubServer;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/** The paths into the experience screens that the experience, history and listing tests share. */
public final class ExperienceScreens {

    private ExperienceScreens() {
    }

    /** Launches the app as the launcher does (currencies synced) and returns Home. */
    public static HomeActivity startHome() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Home → Experiences → the experience's row → its detail screen, with its data shown. */
    public static ExperienceDetailActivity openDetail(HomeActivity home, String title) {
        View list = home.getWindow().getDecorView();
        shadowOf(home).clickMenuItem(R.id.action_experience);
        idleUntil(() -> visibleTexts(list).contains(title));
        row(list.findViewById(R.id.rv_exp_list), title).findViewById(R.id.iv_exp_thumbnail).performClick();
        ExperienceDetailActivity detail = follow(home, ExperienceDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        idleUntil(() -> visibleTexts(screen).contains(title));
        return detail;
    }

    /** The row of a list (a RecyclerView or any group) that shows the text. */
    public static View row(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (visibleTexts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not in " + visibleTexts(rows));
    }

    /** The fields of the last request the server took on that path. */
    public static Map<?, ?> lastFields(StubServer server, String path) {
        Rec last = null;
        for (Rec r : server.requests()) {
            if (r.s("path").equals(path)) {
                last = r;
            }
        }
        if (last == null) {
            throw new AssertionError("no request to " + path);
        }
        return (Map<?, ?>) last.get("fields");
    }

    /** The activity the last one started, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Google's map renderer is not rebuilt here (its fragment reports missing Play services and
     * never calls back), so the map it would hand over is given to the screen directly: a map that
     * records the markers added and the positions the camera is moved to.
     */
    public static void giveMap(OnMapReadyCallback screen, List<Object> calls) {
        ClassLoader loader = GoogleMap.class.getClassLoader();
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(loader,
                new Class<?>[]{ICameraUpdateFactoryDelegate.class},
                (proxy, method, args) -> method.getName().equals("newLatLng") ? ObjectWrapper.wrap(args[0]) : null));
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(loader,
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addMarker")) {
                        calls.add(args[0]);
                    } else if (method.getName().equals("moveCamera")) {
                        calls.add(ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                    }
                    return method.getReturnType() == boolean.class ? (Object) Boolean.FALSE : null;
                });
        screen.onMapReady(new GoogleMap(delegate));
    }
}
