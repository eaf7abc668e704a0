/*
 * Adds, edits and deletes an item on the create-experience wizard's "what you'll provide" step for
 * Henri's Paris food walk. Each change is made on the screens and then checked twice: in the stub
 * server's "kits" list for the walk and in the step's item list. The edit runs in a separate item
 * activity, and the wizard is paused and resumed afterwards so that its list shows the change.
 */
package com.privovia.createexperience;

import static com.privovia.createexperience.CreateExperienceScreens.awaitStep;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.activity.AddItemActivity;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.fragment.BasicFragment;
import com.privovia.createexperience.fragment.WhatYouWillProvideFragment;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J35c: the items the host provides: added, edited and deleted from the "what you'll provide" step. */
public class J35cProvidedItemsTest extends CreateExperienceTestCase {

    @Test
    public void anItemIsAddedEditedAndDeleted() {
        signIn("henri@privovia.example");
        HomeActivity home = CreateExperienceScreens.openMyExperiences();
        ActivityController<CreateExperienceActivity> wizard = CreateExperienceScreens.manage(home, "Paris food walk");
        awaitStep(wizard.get(), BasicFragment.class);
        // The wizard opens on its basic step, and this button switches it to the provide step.
        wizard.get().findViewById(R.id.btn_Wywpl).performClick();
        WhatYouWillProvideFragment provide = awaitStep(wizard.get(), WhatYouWillProvideFragment.class);
        RecyclerView items = provide.getView().findViewById(R.id.rv_item_list);
        // "Tastings" is already stored for the walk, so its row shows that the list has loaded.
        idleUntil(() -> visibleTexts(items).contains("Tastings"));
        Rec walk = server.store().experience("201");

        CreateExperienceScreens.addItem(wizard, provide, "Basket", "Wicker basket", "1", "To carry what you buy");
        // The new item is appended after the existing one, so it sits at index 1.
        assertEquals(List.of("Tastings", "Basket"), List.of(walk.recs("kits").get(0).s("title"), walk.recs("kits").get(1).s("title")));

        CreateExperienceScreens.row(items, "Basket").findViewById(R.id.ibtn_edit_item).performClick();
        AddItemActivity edit = Robolectric.buildActivity(AddItemActivity.class,
                shadowOf(wizard.get()).getNextStartedActivity()).setup().get();
        EditText quantity = edit.findViewById(R.id.edt_item_qty);
        // The edit screen fills in the stored quantity; the new value is typed only after that, so
        // the prefill cannot replace it.
        idleUntil(() -> quantity.getText().toString().equals("1"));
        quantity.setText("2");
        ((EditText) edit.findViewById(R.id.edt_item_title)).setText("Big basket");
        edit.findViewById(R.id.btn_item_submit).performClick();
        idleUntil(edit::isFinishing);
        // The count is kept as the text "2", as typed.
        assertEquals(List.of("Big basket", "2"), List.of(walk.recs("kits").get(1).s("title"), walk.recs("kits").get(1).s("count")));
        // The step's list shows the edit only after the wizard is paused and resumed.
        wizard.pause().resume();
        idleUntil(() -> visibleTexts(items).contains("Big basket"));
        idleUntil(() -> visibleTexts(CreateExperienceScreens.row(items, "Big basket")).contains("2"));

        CreateExperienceScreens.row(items, "Big basket").findViewById(R.id.ibtn_delete_item).performClick();
        // After the delete only the original item is left.
        idleUntil(() -> walk.recs("kits").size() == 1);
        idleUntil(() -> !visibleTexts(items).contains("Big basket"));
    }
}
