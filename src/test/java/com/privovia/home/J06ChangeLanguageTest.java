/*
 * Checks that picking Arabic in the language dialog saves the code "ar", finishes Home and asks
 * for a new HomeActivity. The test then builds that activity from the captured intent. It checks
 * that the layout runs right-to-left and that the search text and drawer rows are in Arabic.
 */
package com.privovia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.util.AppPreference;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J6: the language entry switches to Arabic: saved, the screen recreated right-to-left in Arabic. */
public class J06ChangeLanguageTest extends ServerTestCase {

    /**
     * Captured when the test instance is created, before any switch, so restoreLocale can put back
     * the JVM default and other tests are not left in Arabic.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void choosingArabicRecreatesHomeRightToLeftInArabic() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_language);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the dialog's second entry (index 1), which the "ar" check below requires to be
        // Arabic.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);

        assertEquals("ar", AppPreference.getString(home, "key_default_language"));
        // Home restarts itself: it finishes, and Robolectric only records the next intent, which
        // the test launches itself.
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());

        HomeActivity arabic = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        View screen = arabic.getWindow().getDecorView();
        assertEquals(View.LAYOUT_DIRECTION_RTL, screen.getLayoutDirection());
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains("بحث"));
        androidx.recyclerview.widget.RecyclerView drawer = arabic.findViewById(R.id.drawer_list);
        // Adapter position 0 is the drawer header, so position 1 is the first menu row.
        assertEquals("الرئيسية", ((android.widget.TextView) drawer.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.menu_item_name_textview)).getText().toString());
    }
}
