/*
 * Covers the rules the wish-list flows rest on, each under Robolectric against the server's data.
 * One rule is that saving or un-saving on a property's details also moves the heart on a property
 * list already open. Another is that a removal the server refuses shows its message and closes the
 * waiting dialog. A third is that another user's lists offer no removal. The last is that a list
 * taller than the screen rebinds its rows when scrolled. Some tests change the server's stored
 * rows before acting, to set up the case they need.
 */
package com.privovia.wishlist;

import static com.privovia.wishlist.WishListScreens.heart;
import static com.privovia.wishlist.WishListScreens.openCity;
import static com.privovia.wishlist.WishListScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.profile.activity.ProfileActivity;
import com.privovia.profile.activity.ProfileItemActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.property.activity.PropertyListActivity;
import com.privovia.wishlist.activity.PropertyWishListActivity;
import com.privovia.wishlist.fragment.BottomSheetWishListFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rules the wish-list jobs rest on: favourite events reach the list's hearts; a refused removal; only a list's owner may remove. */
@Config(qualifiers = "w411dp-h1400dp")
public class WishListRulesTest extends ServerTestCase {

    private static final String ROOM = "Quiet room in Montmartre";

    @Test
    public void savingAndUnsavingOnTheDetailsMovesTheListsHeartToo() {
        signIn("anna@privovia.example");
        PropertyListActivity list = openCity(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Paris");
        idleUntil(() -> heart(list, ROOM) != null);
        // Tapping the row opens that property's details, started from the recorded intent.
        rowShowing(list.getWindow().getDecorView(), ROOM).findViewById(R.id.progress_bar_layout).performClick();
        PropertyDetailActivity detail = Robolectric.buildActivity(PropertyDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The details load asynchronously, so the test waits until the title is shown before using
        // the heart.
        idleUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains(ROOM));
        MaterialFavoriteButton detailHeart = detail.findViewById(R.id.favorite_iv);

        detailHeart.performClick();
        idleUntil(() -> shown(detail, BottomSheetWishListFragment.class) != null
                && shown(detail, BottomSheetWishListFragment.class).getView() != null);
        clickText(shown(detail, BottomSheetWishListFragment.class).getView(), "Family trips");
        idleUntil(detailHeart::isFavorite);
        // The list's heart is on without the list being touched, so the details' save reached it.
        assertTrue(heart(list, ROOM).isFavorite());

        detailHeart.performClick();
        idleUntil(() -> !detailHeart.isFavorite());
        assertFalse(heart(list, ROOM).isFavorite());
        // Un-saving on the details removed the room from list "2" on the server too.
        assertFalse(server.store().find("wishlists", "id", "2").strings("property_ids").contains("102"));

        // After the un-save the heart again opens the sheet, just as for a property that was never
        // saved.
        detailHeart.performClick();
        idleUntil(() -> shown(detail, BottomSheetWishListFragment.class) != null);
    }

    @Test
    public void aRemovalTheServerRefusesShowsItsMessageAndStopsWaiting() {
        signIn("anna@privovia.example");
        // Opens the details of property "105" directly, without going through a list.
        PropertyDetailActivity detail = Robolectric.buildActivity(PropertyDetailActivity.class,
                PropertyDetailActivity.newInstance(RuntimeEnvironment.getApplication(), "105", "New York")).setup().get();
        MaterialFavoriteButton detailHeart = detail.findViewById(R.id.favorite_iv);
        // The property starts saved in the test data, so the heart comes on once the details load.
        idleUntil(detailHeart::isFavorite);
        // Meanwhile the property left the list elsewhere, so the server refuses to remove it.
        server.store().find("wishlists", "id", "2").list("property_ids").clear();

        // Tapping the saved heart asks to remove it, which the server now refuses.
        detailHeart.performClick();
        idleUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("This item is not in your wish lists"));
        // The most recent dialog is no longer showing, so the screen stopped waiting once the
        // refusal came.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anotherUsersListsAreShownWithoutRemoval() {
        // Henri opens the profile of user "1", whose lists are Anna's, so he is not their owner.
        signIn("henri@privovia.example");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.newInstance(RuntimeEnvironment.getApplication(), "1")).setup().get();
        // Both the "view all" link and the owner's name must be showing before the link is used.
        idleUntil(() -> profile.findViewById(R.id.view_all_wishlist_tv).isShown()
                && visibleTexts(profile.getWindow().getDecorView()).toString().contains("Anna"));
        profile.findViewById(R.id.view_all_wishlist_tv).performClick();
        ProfileItemActivity items = Robolectric.buildActivity(ProfileItemActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        View lists = items.getWindow().getDecorView();
        idleUntil(() -> rowShowing(lists, "Summer in Europe") != null);
        rowShowing(lists, "Summer in Europe").findViewById(R.id.progress_bar_layout).performClick();
        PropertyWishListActivity saved = Robolectric.buildActivity(PropertyWishListActivity.class,
                shadowOf(items).getNextStartedActivity()).setup().get();
        View list = saved.getWindow().getDecorView();
        idleUntil(() -> rowShowing(list, "Sunny loft near the Seine") != null);

        // Counting requests before the tap lets the test prove that the tap sent nothing.
        int requests = server.requests().size();
        rowShowing(list, "Sunny loft near the Seine").findViewById(R.id.property_wishlist_img).performClick();
        // Lets any work the tap started run before the count is compared.
        idleUntil(() -> true);
        assertEquals(requests, server.requests().size());
        // The row is still there, so nothing was removed locally either.
        assertNotNull(rowShowing(list, "Sunny loft near the Seine"));
    }

    @Test
    @Config(qualifiers = "w411dp-h600dp")
    public void aListLongerThanTheScreenBindsItsRowsAgainWhenScrolled() {
        signIn("anna@privovia.example");
        // Adding five ids to list "1" makes it long enough to scroll.
        List<Object> saved = server.store().find("wishlists", "id", "1").list("property_ids");
        saved.addAll(List.of("102", "104", "105", "106", "107"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openDrawerRow(home, 5);
        View lists = home.findViewById(R.id.home_container);
        idleUntil(() -> rowShowing(lists, "Summer in Europe") != null);
        rowShowing(lists, "Summer in Europe").findViewById(R.id.progress_bar_layout).performClick();
        PropertyWishListActivity wishList = Robolectric.buildActivity(PropertyWishListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View screen = wishList.getWindow().getDecorView();
        idleUntil(() -> rowShowing(screen, "Sunny loft near the Seine") != null);
        // The row's parent is the list itself, which is what gets scrolled.
        RecyclerView list = (RecyclerView) rowShowing(screen, "Sunny loft near the Seine").getParent();

        // Scrolled as a finger does, so rows that left the screen are bound again to other homes.
        while (list.canScrollVertically(1)) {
            // Small 200-pixel steps move rows off screen one at a time, so the list reuses their
            // views for other homes.
            list.scrollBy(0, 200);
        }
        // The row reached only after scrolling down must be bound with its own title.
        assertNotNull(rowShowing(screen, "Canal flat in Belleville"));
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -200);
        }
        // Back at the top, the first row must again show its own title after its view was reused
        // further down.
        assertNotNull(rowShowing(screen, "Sunny loft near the Seine"));
    }
}
