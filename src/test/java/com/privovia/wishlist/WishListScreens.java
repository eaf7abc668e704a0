package com.privovia.wishlist;

import static com.privovia.ServerTestCase.clickText;
import static com.privovia.ServerTestCase.idleUntil;
import static com.privovia.ServerTestCase.rowShowing;
import static com.privovia.ServerTestCase.visibleTexts;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.privovia.R;
import com.privovia.home.activity.HomeActivity;
import com.privovia.property.activity.PropertyListActivity;

import org.robolectric.Robolectric;

/** Ways into the wish-list screens shared by this package's tests. */
final class WishListScreens {

    private WishListScreens() {
    }

    /** Home, then the city tapped as the user does: the property list of that city. */
    static PropertyListActivity openCity(HomeActivity home, String city) {
        idleUntil(() -> visibleTexts(home.getWindow().getDecorView()).contains(city));
        clickText(home.getWindow().getDecorView(), city);
        return Robolectric.buildActivity(PropertyListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The heart of the property-list row showing that title, or null while it is not laid out. */
    static MaterialFavoriteButton heart(FragmentActivity activity, String title) {
        View row = rowShowing(activity.getWindow().getDecorView(), title);
        return row == null ? null : row.findViewById(R.id.favorite_iv);
    }

    /** The added fragment of that type under the activity, at any depth, or null. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) {
                return type.cast(f);
            }
            T child = shown(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
