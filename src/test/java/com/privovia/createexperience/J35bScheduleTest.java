/*
 * Drives the create-experience wizard's timing step as a host, adding a schedule date,
 * deactivating it, giving it a time sheet that is then edited, deactivated and deleted, and
 * finally deleting the date itself. Each action goes through the screens, and the test then reads
 * the stub server's stored experience to see the change. The order matters: the time-sheet screens
 * are reached through the date's row, so the date must exist before them and is only deleted once
 * its sheets are gone.
 */
package com.privovia.createexperience;

import static com.privovia.createexperience.CreateExperienceScreens.awaitStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.activity.ListTimeSheetActivity;
import com.privovia.createexperience.activity.TimeSheetActivity;
import com.privovia.createexperience.fragment.BasicFragment;
import com.privovia.createexperience.fragment.TimeFragment;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * J35b: the timing step's schedule dates (add, deactivate, delete) and each date's time sheets
 * (add, edit, deactivate, delete).
 */
public class J35bScheduleTest extends CreateExperienceTestCase {

    @Test
    public void aDateAndItsTimeSheetAreAddedChangedAndRemoved() {
        // Henri's account is the one whose experience list holds "Paris food walk", the experience
        // managed below.
        signIn("henri@privovia.example");
        HomeActivity home = CreateExperienceScreens.openMyExperiences();
        CreateExperienceActivity wizard = CreateExperienceScreens.manage(home, "Paris food walk").get();
        // The wizard opens on its basic step, so the test waits for that step before switching to
        // timing.
        awaitStep(wizard, BasicFragment.class);
        wizard.findViewById(R.id.btn_timing).performClick();
        TimeFragment timing = awaitStep(wizard, TimeFragment.class);
        // The stored record is read again after each action, so the asserts see what the screens
        // wrote to the server.
        Rec walk = server.store().experience("201");

        // Twelve days ahead keeps the new date in the future and apart from the walk's other
        // dates.
        LocalDate day = LocalDate.now().plusDays(12);
        CreateExperienceScreens.addScheduleDate(timing, day);
        // The new date is taken as the last entry, so this relies on an add being appended to the
        // list.
        Rec date = walk.recs("schedules").get(walk.recs("schedules").size() - 1);
        // A single picked day is stored as a range whose start and end are that same day.
        assertEquals(List.of(day.toString(), day.toString()), List.of(date.s("from"), date.s("to")));

        RecyclerView dates = timing.getView().findViewById(R.id.rv_timing_list);
        CreateExperienceScreens.row(dates, day.toString()).findViewById(R.id.btn_active_schedule).performClick();
        // Waits on the server side first, then on the row's label, because the list redraws only
        // after the reply.
        idleUntil(() -> !date.b("status"));
        idleUntil(() -> visibleTexts(CreateExperienceScreens.row(dates, day.toString())).contains(wizard.getString(R.string.in_active)));

        // The date's time sheets.
        CreateExperienceScreens.row(dates, day.toString()).findViewById(R.id.cv_header).performClick();
        // Tapping the date's header starts the time-sheet list; the test builds that activity from
        // the intent the wizard started.
        ActivityController<ListTimeSheetActivity> sheets = Robolectric.buildActivity(ListTimeSheetActivity.class,
                shadowOf(wizard).getNextStartedActivity()).setup();
        // The decor view is kept so the list's texts can be searched again after each pause and
        // resume.
        View sheetScreen = sheets.get().getWindow().getDecorView();
        // The date has no sheets yet, so the list opens on its empty-state view.
        idleUntil(() -> sheets.get().findViewById(R.id.ll_no_time_sheet_list).isShown());
        sheets.get().findViewById(R.id.btn_create_time_sheet).performClick();
        TimeSheetActivity add = Robolectric.buildActivity(TimeSheetActivity.class,
                shadowOf(sheets.get()).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.btn_time_sheet_calendar).performClick();
        // The tag names the start-date picker dialog that the calendar button shows.
        pickDate(add.getSupportFragmentManager(), "Start Date", day);
        ((Spinner) add.findViewById(R.id.spinner_time_sheet_start_time)).setSelection(10);
        idleUntil(() -> true);
        ((EditText) add.findViewById(R.id.edt_time_sheet_title)).setText("Night market");
        ((EditText) add.findViewById(R.id.edt_time_sheet_desc)).setText("Street food by the canal");
        add.findViewById(R.id.btn_time_sheet_submit).performClick();
        // Submitting closes the add screen only after the save, so the store is read after that.
        idleUntil(add::isFinishing);
        Rec sheet = date.recs("times").get(0);
        // Only the start was chosen, yet the stored end is 13:00, three hours later.
        assertEquals(List.of(day.toString(), "10:00", "13:00", "Night market"),
                List.of(sheet.s("date"), sheet.s("start"), sheet.s("end"), sheet.s("title")));

        // The list is paused and resumed so that it loads the new sheet again.
        sheets.pause().resume();
        idleUntil(() -> visibleTexts(sheetScreen).contains("Night market"));
        RecyclerView list = sheets.get().findViewById(R.id.rv_time_sheet_list);
        CreateExperienceScreens.row(list, "Night market").findViewById(R.id.ibtn_edit_time_sheet).performClick();
        TimeSheetActivity edit = Robolectric.buildActivity(TimeSheetActivity.class,
                shadowOf(sheets.get()).getNextStartedActivity()).setup().get();
        EditText title = edit.findViewById(R.id.edt_time_sheet_title);
        // The edit screen fills in the saved title itself; waiting for that stops the prefill from
        // overwriting the new title.
        idleUntil(() -> title.getText().toString().equals("Night market"));
        title.setText("Late night market");
        edit.findViewById(R.id.btn_time_sheet_submit).performClick();
        idleUntil(edit::isFinishing);
        // The same stored record holds the new title, so an edit changes the sheet in place and
        // adds no new one.
        assertEquals("Late night market", sheet.s("title"));

        sheets.pause().resume();
        idleUntil(() -> visibleTexts(sheetScreen).contains("Late night market"));
        CreateExperienceScreens.row(list, "Late night market").findViewById(R.id.btn_active_time_sheet).performClick();
        idleUntil(() -> !sheet.b("status"));
        idleUntil(() -> visibleTexts(CreateExperienceScreens.row(list, "Late night market"))
                .contains(sheets.get().getString(R.string.in_active)));
        // Deleting the last sheet brings back the empty-state view, which is checked below.
        CreateExperienceScreens.row(list, "Late night market").findViewById(R.id.ibtn_delete_time_sheet).performClick();
        idleUntil(() -> date.recs("times").isEmpty());
        idleUntil(() -> sheets.get().findViewById(R.id.ll_no_time_sheet_list).isShown());

        // Back on the timing step, the date is deleted.
        CreateExperienceScreens.row(dates, day.toString()).findViewById(R.id.ibtn_delete_schedule).performClick();
        // The date's own record is compared, so the check holds even if other dates share its
        // values.
        idleUntil(() -> !walk.recs("schedules").contains(date));
        idleUntil(() -> !visibleTexts(dates).contains(day.toString()));
        // The walk still has its other dates after this one is gone.
        assertFalse(walk.recs("schedules").isEmpty());
        // Index 4 of the experience's "done" list must still be true after the deletion.
        assertTrue(walk.list("done").get(4).equals(Boolean.TRUE));
    }
}
