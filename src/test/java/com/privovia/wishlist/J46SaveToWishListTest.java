/*
 * Walks the save-to-wish-list flow as a signed-in user under Robolectric. On the Paris property
 * list it saves a room to a list picked in the bottom sheet, un-saves it, then saves it to a newly
 * named list. On the home screen's experience list it saves an experience. After each tap the test
 * waits for the heart's state and then checks the server's stored wish-list rows.
 */
package com.privovia.wishlist;

import static com.privovia.wishlist.WishListScreens.heart;
import static com.privovia.wishlist.WishListScreens.openCity;
import static com.privovia.wishlist.WishListScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.home.activity.HomeActivity;
import com.privovia.property.activity.PropertyListActivity;
import com.privovia.stubserver.Rec;
import com.privovia.wishlist.fragment.BottomSheetWishListFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * J46: the heart on the property list saves to a picked wish list, un-saves, and saves to a new list;
 * the heart on the experience list saves an experience.
 */
@Config(qualifiers = "w411dp-h1400dp")
public class J46SaveToWishListTest extends ServerTestCase {

    /**
     * Row titles from the server's data, used to find a row and its heart on screen.
     */
    private static final String ROOM = "Quiet room in Montmartre";
    private static final String THAMES = "Two days on the Thames";

    @Test
    public void heartSavesToAPickedListUnsavesAndSavesToANewList() {
        signIn("anna@privovia.example");
        PropertyListActivity list = openCity(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Paris");
        // The list loads asynchronously, so the row and its heart may not exist yet.
        idleUntil(() -> heart(list, ROOM) != null);
        // The room starts unsaved, so the first tap must offer a choice of list.
        assertFalse(heart(list, ROOM).isFavorite());

        heart(list, ROOM).performClick();
        // The sheet fragment is added before its view is created, so the test waits for both
        // before reading its rows.
        idleUntil(() -> shown(list, BottomSheetWishListFragment.class) != null
                && shown(list, BottomSheetWishListFragment.class).getView() != null);
        BottomSheetWishListFragment sheet = shown(list, BottomSheetWishListFragment.class);
        // The sheet lists the user's existing wish lists by title.
        assertTrue(visibleTexts(sheet.getView()).containsAll(List.of("Summer in Europe", "Family trips")));
        clickText(sheet.getView(), "Family trips");
        // The heart turns on only after the save completes. Property "102" in list "2" is the
        // saved room as this test's data lays it out.
        idleUntil(() -> heart(list, ROOM).isFavorite());
        assertTrue(server.store().find("wishlists", "id", "2").strings("property_ids").contains("102"));

        // A tap on a saved heart un-saves at once, with no sheet shown.
        heart(list, ROOM).performClick();
        idleUntil(() -> !heart(list, ROOM).isFavorite());
        assertFalse(server.store().find("wishlists", "id", "2").strings("property_ids").contains("102"));

        heart(list, ROOM).performClick();
        idleUntil(() -> shown(list, BottomSheetWishListFragment.class) != null
                && shown(list, BottomSheetWishListFragment.class).getView() != null);
        // The add image in the sheet opens a dialog asking for the new list's name.
        shown(list, BottomSheetWishListFragment.class).getView().findViewById(R.id.add_wish_list_img).performClick();
        idleUntil(() -> shown(list, EditTextDialogFragment.class) != null);
        AlertDialog name = (AlertDialog) shown(list, EditTextDialogFragment.class).getDialog();
        ((EditText) name.findViewById(R.id.dialog_edit_text)).setText("Paris picks");
        // Confirming the name creates the list and saves the room into it.
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> heart(list, ROOM).isFavorite());
        Rec created = server.store().find("wishlists", "title", "Paris picks");
        // The new list belongs to user "1" and holds only the room.
        assertEquals("1", created.s("user_id"));
        assertEquals(List.of("102"), created.strings("property_ids"));
    }

    @Test
    public void heartOnTheExperienceListSavesTheExperienceToAPickedList() {
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The menu item switches the home screen to its experience list.
        shadowOf(home).clickMenuItem(R.id.action_experience);
        idleUntil(() -> experienceHeart(home, THAMES) != null);
        // One experience is already saved in the test data, so its heart starts on while the
        // Thames one starts off.
        assertTrue(experienceHeart(home, "Paris food walk").isFavorite());
        assertFalse(experienceHeart(home, THAMES).isFavorite());

        experienceHeart(home, THAMES).performClick();
        idleUntil(() -> shown(home, BottomSheetWishListFragment.class) != null
                && shown(home, BottomSheetWishListFragment.class).getView() != null);
        clickText(shown(home, BottomSheetWishListFragment.class).getView(), "Family trips");
        idleUntil(() -> experienceHeart(home, THAMES).isFavorite());
        // List "2" now holds exactly the one experience, "202".
        assertEquals(List.of("202"), server.store().find("wishlists", "id", "2").strings("experience_ids"));
    }

    /**
     * Returns null while no row with that title is laid out, so it can be polled inside idleUntil.
     */
    private static MaterialFavoriteButton experienceHeart(HomeActivity home, String title) {
        View row = rowShowing(home.getWindow().getDecorView(), title);
        return row == null ? null : row.findViewById(R.id.exp_favorite_iv);
    }
}
