/*
 * Exercises cancelling reservations from the host's Your reservations tab. Each test signs in and
 * opens the listing screen on its second tab. It then finds MyReservationFragment among the
 * listing fragment's children and drives a row's overflow popup to the cancel item; the cancel
 * dialog is found among that fragment's own children. The first test cancels row 2 with a reason,
 * then checks the store and the read-only view that follows. The second opens row 4, a booking the
 * guest cancelled, and expects the guest's reason with no submit button.
 */
package com.privovia.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.customview.ReservationPopup;
import com.privovia.home.activity.HomeActivity;
import com.privovia.listings.fragment.MyReservationFragment;
import com.privovia.listings.fragment.ReservationCancelDialogFragment;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

/** J30: the host cancels a guest's reservation from Your reservations; a cancelled one shows read-only. */
public class J30CancelReservationTest extends ServerTestCase {

    @Test
    public void hostCancelsAReservationWithAReasonAndThenSeesItReadOnly() {
        signIn("henri@privovia.example");
        HomeActivity home = openReservations();
        MyReservationFragment reservations = reservationsTab(home);

        // Row 2 is expected to be booking PV1005, whose stored records are checked below.
        chooseFromOverflow(reservations, 2, R.id.menu_cancel);
        // The dialog is read without a wait, so the idle at the end of chooseFromOverflow must
        // already have shown it.
        ReservationCancelDialogFragment form = dialog(reservations);
        ((EditText) form.getDialog().findViewById(R.id.cancel_edit)).setText("The roof is being repaired");
        form.getDialog().findViewById(R.id.cancel_submit).performClick();
        // The confirmation text is looked for in Home's whole window, not the dialog's.
        idleUntil(() -> visibleTexts(home.getWindow().getDecorView()).contains("The reservation has been cancelled"));

        // Both the booking's status and a separate cancellations record found by bookingno are
        // checked, because the reason is stored apart from the booking.
        Rec booking = server.store().booking("PV1005");
        assertEquals("Cancelled", booking.s("booking_status"));
        assertEquals("The roof is being repaired",
                server.store().find("cancellations", "bookingno", "PV1005").s("message"));

        // The row now offers the cancellation's details instead of a cancel.
        chooseFromOverflow(reservations, 2, R.id.menu_cancel);
        idleUntil(() -> dialog(reservations) != null);
        // The details are read from the dialog's own window, which is separate from Home's decor
        // view.
        List<String> details = visibleTexts(dialog(reservations).getDialog().getWindow().getDecorView());
        assertTrue(details.toString(), details.containsAll(List.of("PV1005", "The roof is being repaired")));
    }

    @Test
    public void reservationTheGuestCancelledShowsTheGuestsReasonReadOnly() {
        signIn("henri@privovia.example");
        HomeActivity home = openReservations();
        MyReservationFragment reservations = reservationsTab(home);

        chooseFromOverflow(reservations, 4, R.id.menu_cancel);
        idleUntil(() -> dialog(reservations) != null);
        View shown = dialog(reservations).getDialog().getWindow().getDecorView();
        List<String> details = visibleTexts(shown);
        assertTrue(details.toString(), details.containsAll(List.of("PV1007", "Our flights were cancelled.")));
        // The submit button must be GONE, not just disabled, for the dialog to count as read-only
        // here.
        assertEquals(View.GONE, shown.findViewById(R.id.cancel_submit).getVisibility());
    }

    private HomeActivity openReservations() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListingScreens.openListings(home);
        ListingScreens.pager(home).setCurrentItem(1);
        idleUntil(() -> ListingScreens.page(home, 1) != null);
        return home;
    }

    private static MyReservationFragment reservationsTab(HomeActivity home) {
        // The tab fragments are children of the fragment tagged "listing", not of the activity, so
        // the search goes one manager down. A missing tab fails here with a clear message instead
        // of a later null.
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("listing").getChildFragmentManager().getFragments()) {
            if (f instanceof MyReservationFragment) {
                return (MyReservationFragment) f;
            }
        }
        throw new AssertionError("no reservations tab");
    }

    /** Taps the row's overflow icon and the popup's item. */
    private static void chooseFromOverflow(MyReservationFragment fragment, int row, int itemId) {
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        list.scrollToPosition(row);
        idleUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.overflow_img).performClick();
        // The popup is taken from Robolectric's record of the latest popup menu and cast to
        // ReservationPopup. Its handler is called directly with the menu item instead of clicking
        // a view inside the popup.
        ReservationPopup popup = (ReservationPopup) ShadowPopupMenu.getLatestPopupMenu();
        popup.onMenuItemClick(popup.getMenu().findItem(itemId));
        idleUntil(() -> true);
    }

    /**
     * A dialog fragment counts only once it is added and its Dialog exists; otherwise null, which
     * callers use to wait for it.
     */
    private static ReservationCancelDialogFragment dialog(MyReservationFragment fragment) {
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof ReservationCancelDialogFragment && f.isAdded() && ((ReservationCancelDialogFragment) f).getDialog() != null) {
                return (ReservationCancelDialogFragment) f;
            }
        }
        return null;
    }
}
