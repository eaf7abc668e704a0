/*
 * Covers the overflow menu of a present booking row on the experience bookings screen. Cancelling
 * opens a text dialog whose message the server stores with the booking. After the list redraws,
 * the same menu item reads "Canceled" and opens a dialog showing that message. The menu's message
 * item sends text that the server records from Anna to the host. The three static helpers share
 * the flow: menu taps an item on a present-tab row, dialog waits for a dialog fragment on that
 * tab, and submit types into a text dialog and confirms it.
 */
package com.privovia.exphistory;

import static com.privovia.experience.ExperienceScreens.row;
import static com.privovia.exphistory.J36ExperienceBookingsTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.experience.ExperienceScreens;
import com.privovia.exphistory.datamodel.ExperienceHistory;
import com.privovia.exphistory.custom.CancelDialogFragment;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;
import com.privovia.trips.adapter.ListingNavigationAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** J38: a present booking's menu cancels it with a message, then shows that cancellation; and messages its host. */
@Config(qualifiers = "w411dp-h1400dp")
public class J38CancelAndMessageTest extends ServerTestCase {

    @Test
    public void bookingIsCancelledThenShownAsCancelledAndItsHostMessaged() {
        signIn("anna@privovia.example");
        HomeActivity home = ExperienceScreens.startHome();
        View screen = home.getWindow().getDecorView();
        shadowOf(home).clickMenuItem(R.id.action_experience_history);
        idleUntil(() -> visibleTexts(screen).contains("Two days on the Thames"));
        Rec booking = server.store().find("exp_bookings", "booking_no", "EX1001");

        menu(screen, "Two days on the Thames", R.id.menu_exp_cancel);
        submit(dialog(screen, EditTextDialogFragment.class), "Our plans changed");
        // The cancel request is asynchronous, so the stored booking is polled until the server
        // marks it cancelled.
        idleUntil(() -> booking.b("cancelled"));
        assertEquals("Our plans changed", booking.s("cancel_message"));

        // The server's answer redraws the list: the row then holds the cancelled booking.
        idleUntil(() -> visibleTexts(screen).contains("Two days on the Thames") && ((ExperienceHistory)
                row(list(screen, 0), "Two days on the Thames").getTag()).isCancelled());
        // Once cancelled, the same item's label reads "Canceled", and tapping it opens the
        // cancellation dialog rather than the text dialog.
        assertEquals("Canceled", menu(screen, "Two days on the Thames", R.id.menu_exp_cancel));
        CancelDialogFragment cancellation = dialog(screen, CancelDialogFragment.class);
        // The fragment can exist before its dialog is created, so the dialog is waited for before
        // its views are read.
        idleUntil(() -> cancellation.getDialog() != null);
        assertTrue(visibleTexts(cancellation.getDialog().getWindow().getDecorView()).contains("Our plans changed"));
        cancellation.dismiss();

        menu(screen, "Two days on the Thames", R.id.menu_exp_message);
        submit(dialog(screen, EditTextDialogFragment.class), "Is lunch on the river?");
        // Messages go through the server, so this waits for the first stored message before
        // reading its fields.
        idleUntil(() -> !server.store().table("exp_messages").isEmpty());
        Rec message = server.store().table("exp_messages").get(0);
        assertEquals("Is lunch on the river?", message.s("message"));
        // The receiver is the trip's host, expected to be user 3; the sender is the signed-in
        // Anna, user 1.
        assertEquals("3", message.s("receiver_id"));
        assertEquals("1", message.s("sender_id"));
    }

    /** Opens the row's overflow menu and taps the item; returns the item's label. */
    static String menu(View screen, String title, int item) {
        // Only rows of the present tab are searched, so this helper cannot reach a past booking.
        View overflow = row(list(screen, 0), title).findViewById(R.id.iv_overflow_history);
        // The overflow must be visible: a hidden menu fails here rather than being clicked anyway.
        assertEquals(View.VISIBLE, overflow.getVisibility());
        overflow.performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        String label = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item).getTitle().toString();
        // The item tap is delivered by calling the click listener the app set on the popup, with
        // the item looked up by id.
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
        idleUntil(() -> true);
        return label;
    }

    /** The dialog of that kind the present tab shows. */
    static <T extends DialogFragment> T dialog(View screen, Class<T> kind) {
        // Dialogs of a present booking are looked for in the child fragment manager of the present
        // tab's fragment.
        ViewPager pager = screen.findViewById(R.id.exp_viewpager);
        Fragment present = ((ListingNavigationAdapter) pager.getAdapter()).getItem(0);
        idleUntil(() -> present.getChildFragmentManager().getFragments().stream().anyMatch(kind::isInstance));
        // If several dialogs of the kind are present, the first in the manager's list is returned.
        return present.getChildFragmentManager().getFragments().stream().filter(kind::isInstance).map(kind::cast)
                .findFirst().get();
    }

    /**
     * Types the text into the dialog's edit field, then presses the positive button, so the dialog
     * must already be showing.
     */
    static void submit(EditTextDialogFragment dialog, String text) {
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_edit_text)).setText(text);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
    }
}
