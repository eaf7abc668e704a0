/*
 * Covers creating a listing from the listings screen. Step 0 of the wizard collects property type,
 * room type, guest count and city, and Done must store the property and then open the wizard for
 * it. Choices go through an options dialog found by the tag "options" among the step's child
 * fragments; the city goes through pickPlace with a prepared Address. Results are checked both on
 * screen and in the stub server's store. The second test checks that Done with nothing chosen
 * shows the property-type error and stores nothing.
 */
package com.privovia.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.listings.fragment.ListingFragment;
import com.privovia.rentyourspace.RentYouSpaceActivity;
import com.privovia.rentyourspace.step0.fragment.CreatePropertyFragment;
import com.privovia.stubserver.Rec;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J27: "List your space" → type, room type, guests and city → the new listing opens in the wizard. */
public class J27NewListingTest extends ServerTestCase {

    @Test
    public void chosenTypeRoomGuestsAndCityCreateTheListingWhichOpensInTheWizard() {
        signIn("henri@privovia.example");
        HomeActivity home = ListingScreens.startHome();
        ListingFragment listing = ListingScreens.openListings(home);
        listing.getView().findViewById(R.id.add_listing_btn).performClick();
        RentYouSpaceActivity create = Robolectric.buildActivity(RentYouSpaceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View screen = create.getWindow().getDecorView();
        // The room type row becoming visible is the signal that step 0 has laid out and its fields
        // can be tapped.
        idleUntil(() -> screen.findViewById(R.id.create_room_type_layout).isShown());

        // Step 0 is found by the tag "step" in the activity's fragment manager. choose needs the
        // fragment itself, because the options dialog lives in its child fragment manager.
        CreatePropertyFragment step0 = (CreatePropertyFragment) create.getSupportFragmentManager().findFragmentByTag("step");
        choose(step0, R.id.create_property_type_tv, "House");
        choose(step0, R.id.create_room_type_tv, "Private room");
        choose(step0, R.id.create_guests_tv, "4");
        screen.findViewById(R.id.create_city_tv).performClick();
        // pickPlace is given the typed query "pari", the suggestion label "Paris" and this Address
        // with its coordinates; afterwards the city field is expected to read "Paris".
        Address paris = new Address(Locale.FRANCE);
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        pickPlace(create, "pari", "Paris", paris);
        assertEquals(List.of("House", "Private room", "4", "Paris"), List.of(text(screen, R.id.create_property_type_tv),
                text(screen, R.id.create_room_type_tv), text(screen, R.id.create_guests_tv), text(screen, R.id.create_city_tv)));

        // Done is pressed through the options menu. The activity finishing is taken as the sign
        // that the save ran and the next activity was started.
        shadowOf(create).clickMenuItem(R.id.action_done);
        idleUntil(create::isFinishing);
        Intent wizard = shadowOf(create).getNextStartedActivity();
        Rec created = server.store().property(wizard.getStringExtra("property_id"));
        // The store keeps codes, not labels: "House" and "Private room" are expected as "2" and
        // "12". The guest count is stored as "4" and the host id as "2".
        assertEquals(List.of("2", "2", "12", "4", "Paris"), List.of(created.s("host_id"), created.s("property_type"),
                created.s("room_type"), created.s("accommodates"), created.s("city")));

        // The new listing opens in the wizard at its first section, pricing.
        RentYouSpaceActivity steps = Robolectric.buildActivity(RentYouSpaceActivity.class, wizard).setup().get();
        // The wizard for the new listing is built from the recorded intent. Its title is read only
        // once the step container holds a fragment, and is then compared with str_pricing.
        idleUntil(() -> steps.getSupportFragmentManager().findFragmentById(R.id.step_container) != null);
        assertEquals(steps.getString(R.string.str_pricing), steps.getTitle().toString());
    }

    @Test
    public void doneWithoutAPropertyTypeIsRefusedOnTheScreen() {
        signIn("henri@privovia.example");
        RentYouSpaceActivity create = Robolectric.buildActivity(RentYouSpaceActivity.class,
                RentYouSpaceActivity.newInstance(Robolectric.buildActivity(HomeActivity.class).get(), null)).setup().get();
        idleUntil(() -> create.findViewById(R.id.create_room_type_layout).isShown());
        shadowOf(create).clickMenuItem(R.id.action_done);
        idleUntil(() -> visibleTexts(create.getWindow().getDecorView()).contains(create.getString(R.string.error_property_type)));
        // The seeded store holds four properties for host "2"; the count staying at four shows the
        // refused Done stored nothing.
        assertTrue(server.store().where("properties", "host_id", "2").size() == 4);
    }

    /**
     * Taps a field, waits for its options dialog to be added and given a view, taps the option by
     * its text, then waits for the dialog to go. Each call therefore leaves step 0 ready for the
     * next field. The dialog is fetched again after the wait because it exists only once it has
     * been added.
     */
    private static void choose(CreatePropertyFragment step0, int field, String option) {
        step0.getView().findViewById(field).performClick();
        idleUntil(() -> options(step0) != null && options(step0).getView() != null);
        Fragment dialog = options(step0);
        // The options can fill in after the dialog's view exists, so the wanted text is awaited
        // before clicking.
        idleUntil(() -> visibleTexts(dialog.getView()).contains(option));
        clickText(dialog.getView(), option);
        idleUntil(() -> options(step0) == null);
    }

    /**
     * A fragment that the manager still returns under the tag but that is not added counts as no
     * dialog. This lets the final wait in choose end once the dialog has left.
     */
    private static Fragment options(CreatePropertyFragment step0) {
        Fragment f = step0.getChildFragmentManager().findFragmentByTag("options");
        return f != null && f.isAdded() ? f : null;
    }

    private static String text(View screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
