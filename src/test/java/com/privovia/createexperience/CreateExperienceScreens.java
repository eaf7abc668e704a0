package com.privovia.createexperience;

import static com.privovia.ServerTestCase.idleUntil;
import static com.privovia.ServerTestCase.visibleTexts;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FacebookInitProvider;
import android.widget.ListView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.createexperience.activity.AddItemActivity;
import com.privovia.createexperience.fragment.TimeFragment;
import com.privovia.createexperience.fragment.WhatYouWillProvideFragment;
import com.privovia.SplashScreenActivity;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.explisting.fragment.MyExperienceFragment;
import com.privovia.home.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The paths into the experience wizard that the create-experience tests share. */
final class CreateExperienceScreens {

    private CreateExperienceScreens() {
    }

    /**
     * Launches the app as the launcher does (currencies synced) and opens the host's experiences
     * from Home's menu. On a device the manifest's FacebookInitProvider initialises the Facebook
     * SDK at start; Robolectric starts no provider by itself.
     */
    static HomeActivity openMyExperiences() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.privovia.FacebookInitProvider");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_your_experience);
        idleUntil(() -> myExperiences(home) != null && myExperiences(home).getView() != null
                && ((RecyclerView) myExperiences(home).getView().findViewById(R.id.my_experience_list)).getAdapter() != null);
        return home;
    }

    static MyExperienceFragment myExperiences(HomeActivity home) {
        return (MyExperienceFragment) home.getSupportFragmentManager().findFragmentByTag("your_experience");
    }

    /** "Manage" on the row of the host's experience with that title → the wizard, resumed. */
    static ActivityController<CreateExperienceActivity> manage(HomeActivity home, String title) {
        RecyclerView list = myExperiences(home).getView().findViewById(R.id.my_experience_list);
        View row = row(list, title);
        row.findViewById(R.id.btn_edit_now).performClick();
        return Robolectric.buildActivity(CreateExperienceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** The laid-out row of the list that shows the text, scrolling to it first. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            // Scrolled again on every turn: a list the screen rebuilds meanwhile starts at its top.
            idleUntil(() -> {
                list.scrollToPosition(position);
                return list.findViewHolderForAdapterPosition(position) != null;
            });
            View item = list.findViewHolderForAdapterPosition(position).itemView;
            if (visibleTexts(item).contains(text)) {
                return item;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The step on screen once it is of that class and its view is built. */
    static <T extends Fragment> T awaitStep(CreateExperienceActivity wizard, Class<T> step) {
        idleUntil(() -> step.isInstance(wizard.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent))
                && wizard.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getView() != null);
        return step.cast(wizard.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent));
    }

    /** The toolbar's Done, which submits the step on screen. */
    static void done(CreateExperienceActivity wizard) {
        shadowOf(wizard).clickMenuItem(R.id.action_done);
        idleUntil(() -> true);
    }

    static void type(Fragment step, int field, String text) {
        ((android.widget.EditText) step.getView().findViewById(field)).setText(text);
    }

    static ViewGroup content(Fragment step) {
        return (ViewGroup) step.getView();
    }

    /** How many of the experience's steps the server holds as completed. */
    static int completedSteps(com.privovia.stubserver.Rec experience) {
        int completed = 0;
        for (Object done : experience.list("done")) {
            completed += Boolean.TRUE.equals(done) ? 1 : 0;
        }
        return completed;
    }

    /** Picks the start date in the timing step's calendar and applies it. */
    static void addScheduleDate(TimeFragment timing, LocalDate day) {
        timing.getView().findViewById(R.id.btn_time_startDate).performClick();
        ServerTestCase.pickDate(timing.getChildFragmentManager(), "Start Date", day);
        RecyclerView dates = timing.getView().findViewById(R.id.rv_timing_list);
        int before = dates.getAdapter() == null ? 0 : dates.getAdapter().getItemCount();
        timing.getView().findViewById(R.id.btn_exp_apply_date).performClick();
        idleUntil(() -> dates.isShown() && dates.getAdapter() != null && dates.getAdapter().getItemCount() > before);
    }

    /** The add button's chooser → gallery → a small PNG picked there. */
    static void addPhoto(Activity wizard, View addButton) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addButton.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(1), 1, 1);
        idleUntil(() -> true);
        ShadowActivity.IntentForResult picker = shadowOf(wizard).getNextStartedActivityForResult();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            javax.imageio.ImageIO.write(image, "png", out);
        }
        shadowOf(wizard).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleUntil(() -> true);
    }

    /** The provide step's add button → AddItemActivity, filled in and submitted, then back to the step. */
    static void addItem(ActivityController<CreateExperienceActivity> wizard, WhatYouWillProvideFragment provide,
                        String title, String about, String quantity, String description) {
        provide.getView().findViewById(R.id.btn_add_item).performClick();
        AddItemActivity add = Robolectric.buildActivity(AddItemActivity.class,
                shadowOf(wizard.get()).getNextStartedActivity()).setup().get();
        fill(add, title, about, quantity, description);
        add.findViewById(R.id.btn_item_submit).performClick();
        idleUntil(add::isFinishing);
        // Back on the step, which reloads on resume.
        wizard.pause().resume();
        RecyclerView items = provide.getView().findViewById(R.id.rv_item_list);
        idleUntil(() -> items.getAdapter() != null && visibleTexts(items).contains(title));
    }

    static void fill(AddItemActivity add, String title, String about, String quantity, String description) {
        ((android.widget.EditText) add.findViewById(R.id.edt_item_title)).setText(title);
        ((android.widget.EditText) add.findViewById(R.id.edt_item_about)).setText(about);
        ((android.widget.EditText) add.findViewById(R.id.edt_item_qty)).setText(quantity);
        ((android.widget.EditText) add.findViewById(R.id.edt_item_desc)).setText(description);
    }
}
