/*
 * Runs the experience wizard end to end against the stub server, with FixedGeocoder standing in
 * for geocoding. One test creates an experience and saves its first four steps. The other resumes
 * an experience and saves every remaining step until it is complete. After each Done, awaitStep
 * waits for the following step, which shows the save was accepted; the store record is then
 * checked for what that step saved.
 */
package com.privovia.createexperience;

import static com.privovia.createexperience.CreateExperienceScreens.awaitStep;
import static com.privovia.createexperience.CreateExperienceScreens.done;
import static com.privovia.createexperience.CreateExperienceScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.FixedGeocoder;
import com.privovia.createexperience.fragment.AboutYouFragment;
import com.privovia.createexperience.fragment.BasicFragment;
import com.privovia.createexperience.fragment.CancellationPolicyFragment;
import com.privovia.createexperience.fragment.GroupSizeFragment;
import com.privovia.createexperience.fragment.GuestRequirementFragment;
import com.privovia.createexperience.fragment.NoteTOGuestFragment;
import com.privovia.createexperience.fragment.PhotosFragment;
import com.privovia.createexperience.fragment.PriceFragment;
import com.privovia.createexperience.fragment.TagLineFragment;
import com.privovia.createexperience.fragment.WhatYouWillDoFragment;
import com.privovia.createexperience.fragment.WhatYouWillProvideFragment;
import com.privovia.createexperience.fragment.WhereWeWillMeetFragment;
import com.privovia.createexperience.fragment.WhereYouWillBeFragment;
import com.privovia.createexperience.fragment.LanguageFragment;
import com.privovia.createexperience.fragment.OrganisationFragment;
import com.privovia.createexperience.fragment.TimeFragment;
import com.privovia.createexperience.fragment.TitleYourExpFragment;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J35a: the host's experiences → a new experience in the wizard, step by step; a resumed one. */
@Config(shadows = FixedGeocoder.class)
public class J35aCreateExperienceTest extends CreateExperienceTestCase {

    @Test
    public void newExperienceIsCreatedByItsBasicsAndEachSavedStepOpensTheNext() {
        signIn("henri@privovia.example");
        HomeActivity home = CreateExperienceScreens.openMyExperiences();
        CreateExperienceScreens.myExperiences(home).getView().findViewById(R.id.new_experience_btn).performClick();
        // The wizard is built from the intent the new-experience button started.
        CreateExperienceActivity wizard = Robolectric.buildActivity(CreateExperienceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // A new experience opens at its basics.
        BasicFragment basic = awaitStep(wizard, BasicFragment.class);
        ((Spinner) basic.getView().findViewById(R.id.spinner_basic_exp_type)).setSelection(1);
        ((Spinner) basic.getView().findViewById(R.id.spinner_basic_exp_category_category)).setSelection(3);
        // The spinner listeners fire at the next layout, so they run before the hours are typed.
        idleUntil(() -> true);
        type(basic, R.id.edt_basic_total_day_hrs, "3");
        done(wizard);

        LanguageFragment language = awaitStep(wizard, LanguageFragment.class);
        // The new experience is taken as the last one stored under host_id 2.
        Rec created = server.store().where("experiences", "host_id", "2").get(server.store().where("experiences", "host_id", "2").size() - 1);
        // The spinner positions chosen above are stored as type "2" and category_id "4";
        // total_hours keeps the typed 3.
        assertEquals(List.of("2", "3", "4"), List.of(created.s("type"), created.s("total_hours"), created.s("category_id")));
        RecyclerView languages = language.getView().findViewById(R.id.rv_language_list);
        // row() scrolls each language row into view before its checkbox is clicked.
        CreateExperienceScreens.row(languages, "French").findViewById(R.id.cb_exp_dialog_category).performClick();
        CreateExperienceScreens.row(languages, "Spanish").findViewById(R.id.cb_exp_dialog_category).performClick();
        done(wizard);

        OrganisationFragment organisation = awaitStep(wizard, OrganisationFragment.class);
        // The two ticked languages are stored as ids, in list order.
        assertEquals(List.of("2", "3"), created.strings("languages"));
        type(organisation, R.id.edt_org_exp_title, "Atelier Bleu");
        type(organisation, R.id.edt_org_exp_desc, "A shared studio in Belleville");
        done(wizard);

        TitleYourExpFragment title = awaitStep(wizard, TitleYourExpFragment.class);
        assertEquals("Atelier Bleu", created.s("organization"));
        type(title, R.id.edt_title_exp_title, "Paint a Paris rooftop");
        done(wizard);

        awaitStep(wizard, TimeFragment.class);
        assertEquals("Paint a Paris rooftop", created.s("title"));
        // Basics, language, organisation and title make four completed steps.
        assertEquals(4, CreateExperienceScreens.completedSteps(created));
    }

    @Test
    public void resumedExperienceOpensAtItsFirstOpenStepAndEachStepSavesUntilTheLast() throws IOException {
        signIn("henri@privovia.example");
        HomeActivity home = CreateExperienceScreens.openMyExperiences();
        // The controller is kept because addItem pauses and resumes the wizard to reload the
        // provide step.
        ActivityController<CreateExperienceActivity> resumed = CreateExperienceScreens.manage(home, "Pottery for beginners");
        CreateExperienceActivity wizard = resumed.get();
        Rec pottery = server.store().experience("203");

        // Four steps done: the wizard resumes at the timing.
        TimeFragment timing = awaitStep(wizard, TimeFragment.class);
        LocalDate day = LocalDate.now().plusDays(5);
        CreateExperienceScreens.addScheduleDate(timing, day);
        // The added date becomes the start of the experience's first stored schedule.
        assertEquals(day.toString(), pottery.recs("schedules").get(0).s("from"));
        done(wizard);

        TagLineFragment tagline = awaitStep(wizard, TagLineFragment.class);
        type(tagline, R.id.edt_tag_line, "Throw your first bowl");
        done(wizard);

        PhotosFragment photos = awaitStep(wizard, PhotosFragment.class);
        // The gallery option of the chooser returns a small PNG written to the cache directory.
        CreateExperienceScreens.addPhoto(wizard, photos.getView().findViewById(R.id.iv_camera));
        // The upload has finished once the server holds exactly one photo.
        idleUntil(() -> pottery.recs("photos").size() == 1);
        done(wizard);

        type(awaitStep(wizard, WhatYouWillDoFragment.class), R.id.edt_wywd, "Centre clay and throw two bowls");
        done(wizard);
        type(awaitStep(wizard, WhereYouWillBeFragment.class), R.id.edt_wywb, "A studio in Belleville");
        done(wizard);

        WhereWeWillMeetFragment meet = awaitStep(wizard, WhereWeWillMeetFragment.class);
        meet.getView().findViewById(R.id.iv_add_address).performClick();
        Address studio = new Address(Locale.FRANCE);
        studio.setLatitude(48.8722);
        studio.setLongitude(2.3767);
        studio.setThoroughfare("Rue de Belleville");
        studio.setLocality("Paris");
        studio.setAdminArea("Ile-de-France");
        studio.setCountryName("France");
        studio.setPostalCode("75020");
        // studio is passed to pickPlace together with the typed query and the suggestion to
        // choose; its postal code then fills the zip field.
        pickPlace(wizard, "pari", "Paris", studio);
        assertEquals("75020", ((EditText) meet.getView().findViewById(R.id.exp_post_code_edt)).getText().toString());
        done(wizard);

        WhatYouWillProvideFragment provide = awaitStep(wizard, WhatYouWillProvideFragment.class);
        // The zip stored on the experience's address shows the meeting point was saved.
        assertEquals("75020", pottery.rec("address").s("zip"));
        CreateExperienceScreens.addItem(resumed, provide, "Clay", "5 kg of stoneware", "1", "Fired and glazed for you");
        done(wizard);

        type(awaitStep(wizard, NoteTOGuestFragment.class), R.id.edt_notes, "Wear old clothes");
        done(wizard);
        type(awaitStep(wizard, AboutYouFragment.class), R.id.edt_abt_u, "Potter for twenty years");
        done(wizard);
        type(awaitStep(wizard, GuestRequirementFragment.class), R.id.edt_guest, "Ages 10 and up");
        done(wizard);
        type(awaitStep(wizard, GroupSizeFragment.class), R.id.edt_group, "6");
        done(wizard);

        PriceFragment price = awaitStep(wizard, PriceFragment.class);
        type(price, R.id.edt_exp_price, "55");
        done(wizard);

        CancellationPolicyFragment policy = awaitStep(wizard, CancellationPolicyFragment.class);
        ((Spinner) policy.getView().findViewById(R.id.spinner_policy_type)).setSelection(2);
        // This idle round lets the policy listener run before the other fields are typed.
        idleUntil(() -> true);
        type(policy, R.id.edt_exp_deposit, "20");
        type(policy, R.id.edt_exp_desc, "Half back up to a day before");
        done(wizard);

        // All 17 steps saved: the experience waits for its listing fee, and the wizard is back at the start.
        awaitStep(wizard, BasicFragment.class);
        // All 17 steps are completed, so the experience waits for its listing fee in status Pay.
        assertEquals(17, CreateExperienceScreens.completedSteps(pottery));
        assertEquals("Pay", pottery.s("status"));
        // Moderate fixes the refund percentage at 50, as the rules test also shows.
        assertEquals(List.of("Throw your first bowl", "Clay", "6", "55", "Moderate", "50"), List.of(pottery.s("tagline"),
                pottery.recs("kits").get(0).s("title"), pottery.s("group_size"), pottery.s("price"),
                pottery.s("cancel_policy"), pottery.s("cancel_percentage")));
    }
}
