package com.privovia.listings;

import static com.privovia.ServerTestCase.idleUntil;
import static com.privovia.ServerTestCase.openDrawerRow;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.FacebookInitProvider;
import com.privovia.R;
import com.privovia.SplashScreenActivity;
import com.privovia.home.activity.HomeActivity;
import com.privovia.listings.fragment.ListingFragment;

import org.robolectric.Robolectric;

/** The paths into the listing screens that the listing tests share. */
final class ListingScreens {

    private ListingScreens() {
    }

    /**
     * Launches the app as the launcher does (currencies synced) and returns Home. On a device the
     * manifest's FacebookInitProvider initialises the Facebook SDK at start; Robolectric starts no
     * provider by itself.
     */
    static HomeActivity startHome() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.privovia.FacebookInitProvider");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Drawer row 3, the listing screen, once its tabs have been built from the server's answer. */
    static ListingFragment openListings(HomeActivity home) {
        openDrawerRow(home, 3);
        idleUntil(() -> pager(home) != null && pager(home).getAdapter() != null);
        return (ListingFragment) home.getSupportFragmentManager().findFragmentByTag("listing");
    }

    static ViewPager pager(HomeActivity home) {
        ListingFragment fragment = (ListingFragment) home.getSupportFragmentManager().findFragmentByTag("listing");
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.viewpager);
    }

    /** The view of the listing screen's tab page (0 listings, 1 reservations), null before it is built. */
    static View page(HomeActivity home, int index) {
        ListingFragment fragment = (ListingFragment) home.getSupportFragmentManager().findFragmentByTag("listing");
        return fragment.getChildFragmentManager().getFragments().size() > index
                ? fragment.getChildFragmentManager().getFragments().get(index).getView() : null;
    }
}
