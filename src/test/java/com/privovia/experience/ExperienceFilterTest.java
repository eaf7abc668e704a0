/*
 * Checks the experience list's type and category filter dialogs for a signed-in guest. Each test
 * opens a dialog, ticks rows, and then confirms with the positive button or resets with the
 * negative button. The result is checked both in the titles on the list and in the fields of the
 * last "explore_experience" request sent to the stub server. The setup opens Home's experiences
 * entry and waits for the list, and the helper methods find a dialog row's check box by the title
 * it shows.
 */
package com.privovia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.privovia.experience.ExperienceScreens.lastFields;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J31's rules: the type and category selections go out as the filter, and reset drops it. */
@Config(qualifiers = "w411dp-h1400dp")
public class ExperienceFilterTest extends ServerTestCase {

    /**
     * Set in the setup before each test and shared by its helpers.
     */
    private HomeActivity home;
    private View screen;

    @Before
    public void openExperiences() {
        signIn("anna@privovia.example");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        screen = home.getWindow().getDecorView();
        shadowOf(home).clickMenuItem(R.id.action_experience);
        // The Thames trip in the list shows that the first, unfiltered load is done.
        idleUntil(() -> visibleTexts(screen).contains("Two days on the Thames"));
    }

    @Test
    public void typeSelectionIsSentAndShownCheckedUntilTheDialogsReset() {
        AlertDialog dialog = openDialog(R.id.btn_exp_Type);
        tick(dialog, R.id.rv_exp_dialogue, "Immersive");
        // The positive button applies the selection and sends a new request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> visibleTexts(screen).contains("Two days on the Thames")
                && !visibleTexts(screen).contains("Paris food walk"));
        // The ticked type goes out as one type_id value.
        assertEquals(List.of("1"), lastFields(server, "explore_experience").get("type_id"));

        dialog = openDialog(R.id.btn_exp_Type);
        // Reopening the dialog shows the applied type still ticked.
        assertTrue("the applied type opens checked", checkBox(dialog, R.id.rv_exp_dialogue, "Immersive").isChecked());
        // The negative button resets the filter, so both experiences come back and the next
        // request has no type_id.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> visibleTexts(screen).containsAll(List.of("Two days on the Thames", "Paris food walk")));
        assertFalse(lastFields(server, "explore_experience").containsKey("type_id"));
    }

    @Test
    public void severalCategoriesAreSentCommaJoined() {
        AlertDialog dialog = openDialog(R.id.btn_exp_Category);
        tick(dialog, R.id.rv_exp_dialogue_category, "Food & drink");
        tick(dialog, R.id.rv_exp_dialogue_category, "Arts");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> visibleTexts(screen).contains("Paris food walk")
                && !visibleTexts(screen).contains("Two days on the Thames"));
        // The two ticked categories are sent as one value joined by a comma with no space.
        assertEquals(List.of("1,3"), lastFields(server, "explore_experience").get("category"));
    }

    private AlertDialog openDialog(int button) {
        screen.findViewById(button).performClick();
        idleUntil(() -> true);
        // The dialog is taken as the last one shown, so the button click must have opened it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tick(AlertDialog dialog, int list, String title) {
        checkBox(dialog, list, title).performClick();
    }

    /**
     * Only the rows the list has laid out are searched; a row scrolled out of view is not found,
     * and the error lists the texts that were seen.
     */
    private static CheckBox checkBox(AlertDialog dialog, int list, String title) {
        RecyclerView rows = dialog.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (visibleTexts(row).contains(title)) {
                return findCheckBox(row);
            }
        }
        throw new AssertionError(title + " not in " + visibleTexts(rows));
    }

    /**
     * Only direct children are checked, so a check box nested deeper in the row is not found.
     */
    private static CheckBox findCheckBox(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CheckBox) {
                return (CheckBox) group.getChildAt(i);
            }
        }
        throw new AssertionError("no check box");
    }

}
