/*
 * Checks single rules of the listing wizard on property "106". Each test opens it through
 * openWizard, which signs in, starts Home as the launcher does and taps manage on each listing row
 * until one starts the wizard for that id. Sections are reopened by tapping their drawer entries
 * with openSection, and stepped through with the helpers from J28CompleteListingTest. The tall
 * screen qualifier gives the lists room to lay out more rows and entries without scrolling.
 */
package com.privovia.listings;

import static com.privovia.listings.J28CompleteListingTest.awaitStep;
import static com.privovia.listings.J28CompleteListingTest.completedSections;
import static com.privovia.listings.J28CompleteListingTest.done;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.utils.CalendarProperties;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.postproperty.minidrawer.MasterFragment;
import com.privovia.rentyourspace.RentYouSpaceActivity;
import com.privovia.rentyourspace.step1.fragment.Step1Fragment;
import com.privovia.rentyourspace.step2.fragment.SetAvailabityFragment;
import com.privovia.rentyourspace.step2.fragment.Step2Fragment;
import com.privovia.rentyourspace.step3.Step3Fragment;
import com.privovia.rentyourspace.step4.fragment.Step4Fragment;
import com.privovia.rentyourspace.step5.fragment.Step5Fragment;
import com.privovia.stubserver.Rec;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The rules the listing wizard rests on: drawer ticks, seasonal prices and their marks, photo removal, refused saves. */
@Config(qualifiers = "w411dp-h1400dp")
public class ListingWizardRulesTest extends ServerTestCase {

    @Test
    public void drawerTicksTheSectionsTheServerReportsCompleteAndTheWizardOpensAtTheFirstOpenOne() {
        RentYouSpaceActivity wizard = openWizard("106");
        awaitStep(wizard, Step2Fragment.class);
        // On opening, pricing (1) and overview (3) are already ticked, so the wizard skips pricing
        // and opens at the calendar, section 2.
        assertEquals(List.of(1, 3), completedSections(wizard));

        // Saving the calendar ticks it and moves on to the overview.
        done(wizard);
        // Done on the calendar with nothing changed is enough for section 2 to be ticked.
        awaitStep(wizard, Step3Fragment.class);
        assertEquals(List.of(1, 2, 3), completedSections(wizard));
    }

    @Test
    public void seasonalPricesAreStoredAndShownWhenTheirDaysArePickedAgain() {
        RentYouSpaceActivity wizard = openWizard("106");
        LocalDate first = LocalDate.now().plusDays(20);
        J28CompleteListingTest.setSeasonalPrice(awaitStep(wizard, Step2Fragment.class), first, 3, "150");
        done(wizard);
        awaitStep(wizard, Step3Fragment.class);
        // One record is stored per day, in date order, with dates in the ISO form
        // LocalDate.toString gives; so the record for first plus two days is the third.
        List<Rec> days = server.store().property("106").recs("seasonal");
        assertEquals(List.of(first.toString(), first.plusDays(1).toString(), first.plusDays(2).toString()),
                List.of(days.get(0).s("date"), days.get(1).s("date"), days.get(2).s("date")));

        // Back in the calendar, the middle day opens with its stored price and status.
        openSection(wizard, 2);
        Step2Fragment calendar = awaitStep(wizard, Step2Fragment.class);
        // The saved days are marked on the calendar as it opens again.
        CalendarProperties marks = ReflectionHelpers.getField(calendar.getView().findViewById(R.id.calendar_range), "calendarProperties");
        // The calendar's marked days are read by reflection from its private calendarProperties
        // field. The wait passes once any marked day matches the first picked day by year and day
        // of year.
        idleUntil(() -> marks.getEventDays().stream().anyMatch(day -> day.getCalendar().get(Calendar.YEAR) == first.getYear()
                && day.getCalendar().get(Calendar.DAY_OF_YEAR) == first.getDayOfYear()));
        // Picking only the middle day and opening the dialog must load that day's stored price and
        // status into the form.
        J28CompleteListingTest.pickDays(calendar, first.plusDays(1), 1);
        calendar.getView().findViewById(R.id.floating_btn).performClick();
        idleUntil(() -> J28CompleteListingTest.availability(calendar) != null);
        SetAvailabityFragment dialog = J28CompleteListingTest.availability(calendar);
        assertEquals("150", ((EditText) dialog.getDialog().findViewById(R.id.price_edt)).getText().toString());
        assertEquals("Available", ((Spinner) dialog.getDialog().findViewById(R.id.spinner_status)).getSelectedItem());
        // Saved again as it is shown.
        dialog.getDialog().findViewById(R.id.btnSave).performClick();
        idleUntil(() -> J28CompleteListingTest.availability(calendar) == null);
    }

    @Test
    public void anUploadedPhotoShowsWhenThePhotosAreOpenedAgainAndItsRemovalReachesTheServer() throws IOException {
        RentYouSpaceActivity wizard = openWizard("106");
        awaitStep(wizard, Step2Fragment.class);
        openSection(wizard, 4);
        Step4Fragment photos = awaitStep(wizard, Step4Fragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos.getView().findViewById(R.id.camera_iv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(wizard).getNextStartedActivityForResult();
        shadowOf(wizard).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(J28CompleteListingTest.photoFile())));
        done(wizard);
        awaitStep(wizard, Step5Fragment.class);
        // One stored image after Done shows the upload finished before the photos are opened
        // again.
        assertEquals(1, server.store().property("106").recs("images").size());

        openSection(wizard, 4);
        Step4Fragment again = awaitStep(wizard, Step4Fragment.class);
        RecyclerView grid = again.getView().findViewById(R.id.photos_rv);
        idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // An uploaded photo shows a visible remove button. After the tap the store's images must
        // empty, and position 0 must be rebound without a visible remove button.
        View removeButton = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close_btn);
        assertEquals(View.VISIBLE, removeButton.getVisibility());
        removeButton.performClick();
        idleUntil(() -> server.store().property("106").recs("images").isEmpty());
        // Position 0 is looked up again inside the wait because the removal rebinds the grid, and
        // a holder fetched earlier may no longer be current.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null
                && grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close_btn).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aSaveTheServerRefusesShowsItsMessageAndTheSectionStays() {
        RentYouSpaceActivity wizard = openWizard("106");
        awaitStep(wizard, Step2Fragment.class);
        openSection(wizard, 1);
        Step1Fragment pricing = awaitStep(wizard, Step1Fragment.class);
        // The pricing section opens with the stored price "90" filled in.
        assertEquals("90", ((TextView) pricing.getView().findViewById(R.id.price_edt)).getText().toString());
        ((EditText) pricing.getView().findViewById(R.id.price_edt)).setText("0");
        // A price of "0" must bring the refusal message on screen, keep Step1Fragment in the
        // container and leave the stored price at "90".
        done(wizard);
        idleUntil(() -> visibleTexts(wizard.getWindow().getDecorView()).contains("Please enter a price"));
        assertTrue(wizard.getSupportFragmentManager().findFragmentById(R.id.step_container) instanceof Step1Fragment);
        assertEquals("90", server.store().property("106").s("price"));
    }

    /** The host's listings (drawer row 3) → "manage" on the listing → the wizard. */
    private RentYouSpaceActivity openWizard(String propertyId) {
        signIn("henri@privovia.example");
        HomeActivity home = ListingScreens.startHome();
        ListingScreens.openListings(home);
        RecyclerView rows = ListingScreens.page(home, 0).findViewById(R.id.list);
        // Each row is scrolled into view, its manage link tapped and its started intent taken,
        // until the "property_id" extra matches. An id that no row opens ends in an AssertionError
        // once every row has been tried.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // position copies i because the lambda below needs an effectively final variable.
            int position = i;
            rows.scrollToPosition(position);
            idleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
            rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.manage_property_listing_tv).performClick();
            Intent wizard = shadowOf(home).getNextStartedActivity();
            if (propertyId.equals(wizard.getStringExtra("property_id"))) {
                return Robolectric.buildActivity(RentYouSpaceActivity.class, wizard).setup().get();
            }
        }
        throw new AssertionError("no listing " + propertyId);
    }

    /** Taps the drawer's entry of the section (1 pricing to 8 cancellation). */
    private static void openSection(RentYouSpaceActivity wizard, int section) {
        MasterFragment drawer = (MasterFragment) wizard.getSupportFragmentManager().findFragmentById(R.id.master_fragment);
        ListView list = drawer.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            com.privovia.postproperty.minidrawer.DrawerMenuItem item =
                    (com.privovia.postproperty.minidrawer.DrawerMenuItem) list.getAdapter().getItem(i);
            if (!item.isTitle() && item.getId() == section) {
                // ListView has child views only for the entries on screen, so the child index is
                // the adapter index minus getFirstVisiblePosition. For an entry scrolled out of
                // view, getChildAt would return null.
                list.getChildAt(i - list.getFirstVisiblePosition()).performClick();
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no section " + section);
    }
}
