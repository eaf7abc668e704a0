/*
 * Each test checks one rule of the experience wizard against the screen and the stub server's
 * store. Most tests reach the wizard through open(): sign in, then the host's experience list,
 * then Manage. The time-slot test instead launches TimeSheetActivity directly. Spinner listeners
 * fire at the next layout, as set up by CreateExperienceTestCase, so each selection is followed by
 * an idle round before its effect is read. choose() selects a cancellation policy and reports the
 * percentage field it leaves behind.
 */
package com.privovia.createexperience;

import static com.privovia.createexperience.CreateExperienceScreens.awaitStep;
import static com.privovia.createexperience.CreateExperienceScreens.done;
import static com.privovia.createexperience.CreateExperienceScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.activity.TimeSheetActivity;
import com.privovia.createexperience.fragment.BasicFragment;
import com.privovia.createexperience.fragment.CancellationPolicyFragment;
import com.privovia.createexperience.fragment.GroupSizeFragment;
import com.privovia.createexperience.fragment.TimeFragment;
import com.privovia.createexperience.fragment.TitleYourExpFragment;
import com.privovia.createexperience.fragment.WhereWeWillMeetFragment;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the experience wizard rests on: unlocking, schedule end dates, time slots, policy percentages, refused saves, meeting-point coordinates. */
public class CreateExperienceRulesTest extends CreateExperienceTestCase {

    @Test
    public void stepButtonsUnlockUpToTheStepAfterTheCompletedOnes() {
        // This experience has four completed steps, so the wizard resumes at the timing step.
        CreateExperienceActivity wizard = open("henri@privovia.example", "Pottery for beginners");
        awaitStep(wizard, TimeFragment.class);
        int[] buttons = {R.id.btn_basic, R.id.btn_language, R.id.btn_organisation, R.id.btn_title, R.id.btn_timing,
                R.id.btn_tagline, R.id.btn_photos, R.id.btn_policy};
        boolean[] unlocked = new boolean[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            // A step's button is unlocked exactly when it has a click listener.
            unlocked[i] = wizard.findViewById(buttons[i]).hasOnClickListeners();
        }
        // The four completed steps plus the one after them (timing) are unlocked; tagline, photos
        // and policy are not.
        assertEquals("[true, true, true, true, true, false, false, false]", java.util.Arrays.toString(unlocked));

        // A locked step stays shut; an unlocked one opens.
        wizard.findViewById(R.id.btn_tagline).performClick();
        // Clicking a locked step leaves the timing step on screen.
        awaitStep(wizard, TimeFragment.class);
        wizard.findViewById(R.id.btn_title).performClick();
        TitleYourExpFragment title = awaitStep(wizard, TitleYourExpFragment.class);
        // The title step opens with the title already saved on the server.
        assertEquals("Pottery for beginners", ((EditText) title.getView().findViewById(R.id.edt_title_exp_title)).getText().toString());
    }

    @Test
    public void aScheduleLastsTheExperiencesDaysFromItsStartDate() {
        CreateExperienceActivity wizard = open("maya@privovia.example", "Two days on the Thames");
        awaitStep(wizard, BasicFragment.class);
        wizard.findViewById(R.id.btn_timing).performClick();
        TimeFragment timing = awaitStep(wizard, TimeFragment.class);
        // A start twenty days ahead keeps the date in the future whenever the test runs.
        LocalDate start = LocalDate.now().plusDays(20);
        CreateExperienceScreens.addScheduleDate(timing, start);

        DateTimeFormatter shown = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        // The end date is derived from the start: for this experience it is the day after the
        // start, shown on the button as MM/dd/yyyy.
        assertEquals(start.plusDays(1).format(shown),
                ((Button) timing.getView().findViewById(R.id.btn_time_endDate)).getText().toString());
        // The schedule just added is the last one in the stored list.
        List<Rec> schedules = server.store().experience("202").recs("schedules");
        Rec added = schedules.get(schedules.size() - 1);
        // The server holds both ends in ISO form (LocalDate.toString), unlike the button's format.
        assertEquals(List.of(start.toString(), start.plusDays(1).toString()), List.of(added.s("from"), added.s("to")));
    }

    @Test
    public void anHoursSlotMayStartSoLateOnlyThatItEndsByTheDaysLastHour() {
        signIn("henri@privovia.example");
        // Launched straight from the intent that addTime builds. The toast below names a 3-hour
        // limit, matching the 3 passed here.
        TimeSheetActivity add = Robolectric.buildActivity(TimeSheetActivity.class, TimeSheetActivity.addTime(
                RuntimeEnvironment.getApplication(), "2", "201", "1", "2027-01-01", "2027-01-01", 3, new ArrayList<>())).setup().get();
        Spinner start = add.findViewById(R.id.spinner_time_sheet_start_time);
        // Selection 20 is the latest start whose slot still ends at the last offered hour, 23:00.
        start.setSelection(20);
        // Running one idle round lets the selection listener, which fires at the next layout,
        // update the end time.
        idleUntil(() -> true);
        assertEquals("23:00", ((Spinner) add.findViewById(R.id.spinner_time_sheet_end_time)).getSelectedItem());

        // One step later the slot would run past 23:00.
        start.setSelection(21);
        idleUntil(() -> true);
        // The refused start resets to the first position and a toast names the limit.
        assertEquals(0, start.getSelectedItemPosition());
        assertEquals("Allowed Time Limit Is 3Hours. Please Change The Start Time", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void strictAndModerateFixTheRefundPercentageAndAnyOtherPolicyTakesTheTypedOne() {
        CreateExperienceActivity wizard = open("henri@privovia.example", "Paris food walk");
        awaitStep(wizard, BasicFragment.class);
        wizard.findViewById(R.id.btn_policy).performClick();
        CancellationPolicyFragment policy = awaitStep(wizard, CancellationPolicyFragment.class);
        Spinner policies = policy.getView().findViewById(R.id.spinner_policy_type);
        EditText percent = policy.getView().findViewById(R.id.edt_exp_percent);

        // Strict and Moderate fill in a fixed percentage and disable the field. Flexible clears it
        // to 0 and leaves it editable.
        assertEquals(List.of("100", "false"), choose(policies, "Strict", percent));
        assertEquals(List.of("50", "false"), choose(policies, "Moderate", percent));
        assertEquals(List.of("0", "true"), choose(policies, "Flexible", percent));
        // The typed percentage is only kept under a policy that leaves the field editable.
        percent.setText("30");
        done(wizard);
        Rec walk = server.store().experience("201");
        // The save has landed once the policy name is stored; only then is the percentage read.
        idleUntil(() -> walk.s("cancel_policy").equals("Flexible"));
        assertEquals("30", walk.s("cancel_percentage"));
    }

    @Test
    public void aStepTheServerRefusesShowsItsMessageAndStays() {
        CreateExperienceActivity wizard = open("henri@privovia.example", "Paris food walk");
        awaitStep(wizard, BasicFragment.class);
        wizard.findViewById(R.id.btn_group).performClick();
        GroupSizeFragment group = awaitStep(wizard, GroupSizeFragment.class);
        // A group size of 0 is refused by the server.
        type(group, R.id.edt_group, "0");
        done(wizard);
        idleUntil(() -> visibleTexts(wizard.getWindow().getDecorView()).contains("Please choose the group size"));
        // The group size step is still on screen after the refusal.
        assertTrue(wizard.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof GroupSizeFragment);
        // The stored value keeps the size it had before the refused save.
        assertEquals("8", server.store().experience("201").s("group_size"));
    }

    @Test
    public void aSavedMeetingPointIsSavedAgainWithItsExactCoordinates() {
        CreateExperienceActivity wizard = open("henri@privovia.example", "Paris food walk");
        awaitStep(wizard, BasicFragment.class);
        wizard.findViewById(R.id.btn_Wwwm).performClick();
        WhereWeWillMeetFragment meet = awaitStep(wizard, WhereWeWillMeetFragment.class);
        EditText zip = meet.getView().findViewById(R.id.exp_post_code_edt);
        // The zip field is filled from the saved address once the step has loaded it, so Done
        // resends that address.
        idleUntil(() -> zip.getText().toString().equals("75004"));
        done(wizard);
        Rec walk = server.store().experience("201");
        // The check waits for the add_location_details request, which carries the resent address.
        idleUntil(() -> server.requests().stream().anyMatch(r -> r.s("path").equals("add_location_details")));
        // Boxed doubles compare exactly, so any rounding of the coordinates on the way back to the
        // server fails this check.
        assertEquals(List.of(48.8556, 2.3655), List.of(walk.rec("address").d("lat"), walk.rec("address").d("lng")));
    }

    private CreateExperienceActivity open(String email, String title) {
        // Signing in comes first because the experience list shows the signed-in host's
        // experiences.
        signIn(email);
        HomeActivity home = CreateExperienceScreens.openMyExperiences();
        return CreateExperienceScreens.manage(home, title).get();
    }

    /** Selects the policy; the refund percentage then shown and whether it can be typed in. */
    private static List<String> choose(Spinner policies, String name, EditText percent) {
        // The loop does not stop at a match, so the last item with that name is selected. If none
        // matches, nothing is selected.
        for (int i = 0; i < policies.getAdapter().getCount(); i++) {
            if (policies.getAdapter().getItem(i).toString().equals(name)) {
                policies.setSelection(i);
            }
        }
        // This waits for the selection itself, then one more idle round for the listener that
        // updates the percentage field.
        idleUntil(() -> name.equals(policies.getSelectedItem().toString()));
        idleUntil(() -> true);
        // Both values are returned as strings so a single list comparison checks them together.
        return List.of(percent.getText().toString(), String.valueOf(percent.isEnabled()));
    }
}
