/*
 * Walks one unfinished listing through every wizard section in order, starting from its row on the
 * listings screen. It then checks every saved field in the stub server's store and the listing's
 * row back on Home. Each section is reached with awaitStep, which waits until the step container
 * holds a fragment of the wanted class with a built view. Each is left with done, which presses
 * the menu's Done item; the next awaitStep is what shows the save went through.
 * ListingWizardRulesTest reuses the static helpers, so changing their waits or lookups affects
 * both tests.
 */
package com.privovia.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.postproperty.minidrawer.DrawerMenuItem;
import com.privovia.postproperty.minidrawer.MasterFragment;
import com.privovia.rentyourspace.RentYouSpaceActivity;
import com.privovia.rentyourspace.step2.fragment.SetAvailabityFragment;
import com.privovia.rentyourspace.step2.fragment.Step2Fragment;
import com.privovia.rentyourspace.step3.Step3Fragment;
import com.privovia.rentyourspace.step4.fragment.Step4Fragment;
import com.privovia.rentyourspace.step5.fragment.Step5Fragment;
import com.privovia.rentyourspace.step6.fragment.Step6Fragment;
import com.privovia.rentyourspace.step7.Step7Fragment;
import com.privovia.rentyourspace.step8.Step8Fragment;
import com.privovia.stubserver.Rec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J28: "manage" on an unfinished listing opens the wizard at its first open section; each section
 * saves on Done and the next opens, the drawer ticks what is complete, and the last section returns
 * Home to the listings, where the listing waits for its fee.
 */
public class J28CompleteListingTest extends ServerTestCase {

    @Test
    public void eachSectionSavesAndTheLastReturnsToTheListings() throws IOException {
        signIn("henri@privovia.example");
        HomeActivity home = ListingScreens.startHome();
        ListingScreens.openListings(home);
        RecyclerView rows = ListingScreens.page(home, 0).findViewById(R.id.list);
        // Row 3 is expected to be the unfinished listing, stored as property "106" below. It is
        // scrolled to first because findViewHolderForAdapterPosition returns null for rows that
        // are not laid out.
        rows.scrollToPosition(3);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(3) != null);
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.manage_property_listing_tv).performClick();
        RentYouSpaceActivity wizard = Robolectric.buildActivity(RentYouSpaceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // Calendar, the first section not completed: three days available at a seasonal price.
        Step2Fragment calendar = awaitStep(wizard, Step2Fragment.class);
        assertEquals(wizard.getString(R.string.str_calendar), wizard.getTitle().toString());
        // The seasonal dates are counted from today, so they stay in the future whatever day the
        // test runs.
        setSeasonalPrice(calendar, LocalDate.now().plusDays(10), 3, "150");
        done(wizard);

        Step3Fragment overview = awaitStep(wizard, Step3Fragment.class);
        ((EditText) overview.getView().findViewById(R.id.summary_edt)).setText("Bright studio by the Place des Vosges");
        done(wizard);

        Step4Fragment photos = awaitStep(wizard, Step4Fragment.class);
        // Permissions are granted on the application shadow before the camera tap, so no runtime
        // permission request comes between the tap and the picker intent read next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos.getView().findViewById(R.id.camera_iv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(wizard).getNextStartedActivityForResult();
        // The picker's answer is delivered by hand: RESULT_OK with the file URI of the PNG written
        // by photoFile as its data. The saved record is later expected to hold exactly one image.
        shadowOf(wizard).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile())));
        done(wizard);

        Step5Fragment amenities = awaitStep(wizard, Step5Fragment.class);
        idleUntil(() -> visibleTexts(amenities.getView()).contains("Kitchen"));
        // Wifi and Kitchen, tapped by their labels, are expected to be stored as amenity ids "21"
        // and "22", in that order.
        clickText(amenities.getView(), "Wifi");
        clickText(amenities.getView(), "Kitchen");
        done(wizard);

        // The two spinners on this step are looked up by the plain ids 30 and 31 rather than R.id
        // names. Their selections 2 and 1 are expected back in the store as bedrooms "2" and beds
        // "1".
        Step6Fragment listing = awaitStep(wizard, Step6Fragment.class);
        ((Spinner) listing.getView().findViewById(30)).setSelection(2);
        ((Spinner) listing.getView().findViewById(31)).setSelection(1);
        done(wizard);

        Step7Fragment location = awaitStep(wizard, Step7Fragment.class);
        location.getView().findViewById(R.id.city_search_iv).performClick();
        Address paris = new Address(Locale.FRANCE);
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        // Both the place search and the typed address fields are filled. The stored lat of 48.8566
        // comes from the Address; the street and zip come from the typed fields.
        pickPlace(wizard, "pari", "Paris", paris);
        type(location, R.id.street_edt, "14 Rue de Turenne");
        type(location, R.id.city_edt, "Paris");
        type(location, R.id.state_edt, "Ile-de-France");
        type(location, R.id.country_edt, "France");
        type(location, R.id.post_code_edt, "75004");
        done(wizard);

        // Pricing, section 1, is in the list although this run never opened it, because it already
        // counted as complete when the wizard opened.
        Step8Fragment cancellation = awaitStep(wizard, Step8Fragment.class);
        // The drawer ticks every section saved so far; the last one's save leaves the wizard.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), completedSections(wizard));
        ((Spinner) cancellation.getView().findViewById(R.id.spinner_security)).setSelection(2);
        // The idle lets the security spinner's new selection take effect before the text fields of
        // this step are filled.
        idleUntil(() -> true);
        type(cancellation, R.id.security_price_edt, "200");
        type(cancellation, R.id.desc_edt, "Half back up to a week before arrival");
        type(cancellation, R.id.meta_title_edit_tv, "Studio in Le Marais");
        done(wizard);
        // The last save starts Home instead of opening another step. The wait uses lastStarted,
        // which peeks and so leaves the intent queued for the Home check further down.
        idleUntil(() -> HomeActivity.class.getName().equals(lastStarted(wizard)));

        // Property "106" is the listing managed from row 3.
        Rec saved = server.store().property("106");
        // One seasonal record is stored per picked day, so three days give three records, each
        // with the price typed once in the dialog.
        assertEquals(3, saved.recs("seasonal").size());
        assertEquals("150", saved.recs("seasonal").get(0).s("price"));
        // The overview kept the saved title it was opened with.
        assertEquals(List.of("Studio in Le Marais", "Bright studio by the Place des Vosges"),
                List.of(saved.s("title"), saved.s("description")));
        assertEquals(1, saved.recs("images").size());
        assertEquals(List.of("21", "22"), saved.strings("amenities"));
        assertEquals(List.of("2", "1"), List.of(saved.s("bedrooms"), saved.s("beds")));
        assertEquals(List.of("14 Rue de Turenne", "75004", "48.8566"), List.of(saved.s("street"), saved.s("zip"), saved.s("lat")));
        // Security selection 2 is expected to be stored as the policy "Moderate" with
        // cancel_percentage "50", while the deposit is the typed "200".
        assertEquals(List.of("Moderate", "50", "200"), List.of(saved.s("cancellation_policy"),
                saved.s("cancel_percentage"), saved.s("security_deposit")));

        // Home opens on the listings, where the finished listing now waits for its fee.
        Intent back = shadowOf(wizard).peekNextStartedActivity();
        // The "from" extra set to "listing" makes Home open on the listing screen; it is checked
        // before Home is built from that same intent.
        assertEquals("listing", back.getStringExtra("from"));
        HomeActivity listings = Robolectric.buildActivity(HomeActivity.class, back).setup().get();
        idleUntil(() -> ListingScreens.pager(listings) != null && ListingScreens.pager(listings).getAdapter() != null);
        RecyclerView shown = ListingScreens.page(listings, 0).findViewById(R.id.list);
        shown.scrollToPosition(3);
        idleUntil(() -> shown.findViewHolderForAdapterPosition(3) != null);
        List<String> row = visibleTexts(shown.findViewHolderForAdapterPosition(3).itemView);
        assertTrue(row.toString(), row.containsAll(List.of("Studio in Le Marais", saved.s("status"))));
        // The row is checked for the status text the store holds, and that status must be "Pay"
        // once every section is saved.
        assertEquals("Pay", saved.s("status"));
    }

    /** Selects the days on the calendar, then sets them available at the price in the availability dialog. */
    static void setSeasonalPrice(Step2Fragment calendar, LocalDate first, int days, String price) {
        // The days are selected before the floating button opens the availability dialog, so the
        // dialog applies to that selection.
        pickDays(calendar, first, days);
        calendar.getView().findViewById(R.id.floating_btn).performClick();
        idleUntil(() -> availability(calendar) != null);
        SetAvailabityFragment dialog = availability(calendar);
        ((Spinner) dialog.getDialog().findViewById(R.id.spinner_status)).setSelection(1);
        // Status selection 1 is the one the rules test reads back as "Available". The idle lets
        // the spinner's choice settle before the price is typed.
        idleUntil(() -> true);
        ((EditText) dialog.getDialog().findViewById(R.id.price_edt)).setText(price);
        dialog.getDialog().findViewById(R.id.btnSave).performClick();
        // Waiting for the dialog to go means the caller's next step never overlaps the save.
        idleUntil(() -> availability(calendar) == null);
    }

    /** Selects the days on the calendar's range picker. */
    static void pickDays(Step2Fragment calendar, LocalDate first, int days) {
        List<Calendar> range = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            LocalDate day = first.plusDays(i);
            // Each day becomes its own Calendar, cleared before it is set so that only year, month
            // and day remain, at midnight. Calendar months start at 0, hence the minus one: a
            // LocalDate of 12 March becomes set(year, 2, 12).
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            range.add(c);
        }
        ((CalendarView) calendar.getView().findViewById(R.id.calendar_range)).setSelectedDates(range);
    }

    /**
     * Returns the availability dialog only once it is added and its Dialog exists, so callers can
     * read its views at once. Null covers both "not yet shown" and "closed".
     */
    static SetAvailabityFragment availability(Step2Fragment calendar) {
        for (Fragment f : calendar.getChildFragmentManager().getFragments()) {
            if (f instanceof SetAvailabityFragment && f.isAdded() && ((SetAvailabityFragment) f).getDialog() != null) {
                return (SetAvailabityFragment) f;
            }
        }
        return null;
    }

    /**
     * Waits for both the fragment's class and its view, because during a step swap the container
     * can briefly hold the old fragment or a new one without a view. After that wait the cast
     * cannot fail.
     */
    static <T extends Fragment> T awaitStep(RentYouSpaceActivity wizard, Class<T> step) {
        idleUntil(() -> step.isInstance(wizard.getSupportFragmentManager().findFragmentById(R.id.step_container))
                && wizard.getSupportFragmentManager().findFragmentById(R.id.step_container).getView() != null);
        return step.cast(wizard.getSupportFragmentManager().findFragmentById(R.id.step_container));
    }

    /** The drawer entries (1 pricing to 8 cancellation) shown as completed. */
    static List<Integer> completedSections(RentYouSpaceActivity wizard) {
        // Title rows are skipped, and each completed item adds its id; the long id is narrowed to
        // int so the result compares equal to a List.of Integers.
        MasterFragment drawer = (MasterFragment) wizard.getSupportFragmentManager().findFragmentById(R.id.master_fragment);
        List<Integer> completed = new ArrayList<>();
        for (int i = 0; i < drawer.getListAdapter().getCount(); i++) {
            DrawerMenuItem item = (DrawerMenuItem) drawer.getListAdapter().getItem(i);
            if (!item.isTitle() && item.isCompleted()) {
                completed.add((int) item.getId());
            }
        }
        return completed;
    }

    /** The class of the activity the screen started last, null when none. */
    static String lastStarted(Activity activity) {
        // Peeks rather than takes, so the intent stays queued for the caller to read later.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void done(RentYouSpaceActivity wizard) {
        // Done is pressed through the shadow's menu click. Callers still wait for the next step,
        // since the idle alone does not show the save finished.
        shadowOf(wizard).clickMenuItem(R.id.action_done);
        idleUntil(() -> true);
    }

    private static void type(Fragment step, int field, String text) {
        ((EditText) step.getView().findViewById(field)).setText(text);
    }

    /** A small PNG the gallery hands over. */
    static File photoFile() throws IOException {
        // Writes an 8 by 8 RGB image as PNG with ImageIO, which runs on the plain JVM under
        // Robolectric, into the app's cache directory. Each call overwrites the same studio.png.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "studio.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            javax.imageio.ImageIO.write(image, "png", out);
        }
        return file;
    }
}
