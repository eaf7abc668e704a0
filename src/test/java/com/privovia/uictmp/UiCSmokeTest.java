package com.privovia.uictmp;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.rentyourspace.RentYouSpaceActivity;
import com.privovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UiCSmokeTest extends ServerTestCase {

    @Test
    public void wizard() {
        AppPreference.saveString(RuntimeEnvironment.getApplication(), "userid", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentYouSpaceActivity.class);
        intent.putExtra("property_id", "101");
        ActivityController<RentYouSpaceActivity> c = Robolectric.buildActivity(RentYouSpaceActivity.class, intent).setup();
        RentYouSpaceActivity a = c.get();
        try {
            idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.step_container) != null);
        } finally {
            System.out.println("WIZARD: " + visibleTexts(a.getWindow().getDecorView()));
        }
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.step_container);
        System.out.println("STEP: " + f.getClass().getSimpleName() + " title=" + a.getTitle());
        ((android.widget.EditText) a.findViewById(R.id.price_edt)).setText("150");
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(R.id.action_done);
        idleUntil(() -> !(a.getSupportFragmentManager().findFragmentById(R.id.step_container) instanceof com.privovia.rentyourspace.step1.fragment.Step1Fragment));
        System.out.println("AFTER1: " + a.getSupportFragmentManager().findFragmentById(R.id.step_container).getClass().getSimpleName() + " title=" + a.getTitle());
        ((androidx.slidingpanelayout.widget.SlidingPaneLayout) a.findViewById(R.id.sliding_pane_layout)).openPane();
        for (int i = 0; i < 20; i++) idleUntil(() -> true);
        System.out.println("OPEN: panelState=" + RentYouSpaceActivity.panelState + " " + visibleTexts(a.findViewById(R.id.master_fragment)));
        a.onSelectedFragment(7);
        for (int i = 0; i < 5; i++) idleUntil(() -> true);
        System.out.println("SEL7: " + a.getSupportFragmentManager().findFragmentById(R.id.step_container).getClass().getSimpleName() + " " + a.getTitle());
    }

    @Test
    public void step0() {
        AppPreference.saveString(RuntimeEnvironment.getApplication(), "userid", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentYouSpaceActivity.class);
        RentYouSpaceActivity a = Robolectric.buildActivity(RentYouSpaceActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) idleUntil(() -> true);
        System.out.println("STEP0: " + visibleTexts(a.getWindow().getDecorView()));
        a.findViewById(R.id.create_property_type_tv).performClick();
        for (int i = 0; i < 5; i++) idleUntil(() -> true);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.create_property_container);
        Fragment d = f.getChildFragmentManager().findFragmentByTag("options");
        System.out.println("DIALOG: " + (d == null ? null : visibleTexts(d.getView())));
        androidx.recyclerview.widget.RecyclerView rv = d.getView().findViewById(R.id.list);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rent_your_space_item_name).performClick();
        for (int i = 0; i < 5; i++) idleUntil(() -> true);
        a.findViewById(R.id.create_room_type_tv).performClick();
        for (int i = 0; i < 5; i++) idleUntil(() -> true);
        d = f.getChildFragmentManager().findFragmentByTag("options");
        rv = d.getView().findViewById(R.id.list);
        System.out.println("ROOMS: " + visibleTexts(d.getView()));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rent_your_space_item_name).performClick();
        for (int i = 0; i < 5; i++) idleUntil(() -> true);
        a.findViewById(R.id.create_guests_tv).performClick();
        for (int i = 0; i < 5; i++) idleUntil(() -> true);
        d = f.getChildFragmentManager().findFragmentByTag("options");
        rv = d.getView().findViewById(R.id.list);
        System.out.println("GUESTS: " + visibleTexts(d.getView()));
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rent_your_space_item_name).performClick();
        for (int i = 0; i < 5; i++) idleUntil(() -> true);
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(R.id.action_done);
        for (int i = 0; i < 5; i++) idleUntil(() -> true);
        a.findViewById(R.id.create_city_tv).performClick();
        Intent search = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        Intent data = new Intent().putExtra(com.privovia.placesearch.activity.PlaceSearchActivity.PLACE_DATA,
                com.google.android.libraries.places.api.model.Place.builder().setName("Lyon").setAddress("Lyon, France").build());
        org.robolectric.Shadows.shadowOf(a).receiveResult(search, android.app.Activity.RESULT_OK, data);
        System.out.println("FILLED: " + visibleTexts(a.findViewById(R.id.create_property_container)));
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(R.id.action_done);
        idleUntil(() -> a.isFinishing());
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("CREATED: " + next + " id=" + next.getStringExtra("property_id"));
    }

    @Test
    public void experiences() {
        AppPreference.saveString(RuntimeEnvironment.getApplication(), "userid", "2");
        androidx.appcompat.app.AppCompatActivity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        android.widget.FrameLayout root = new android.widget.FrameLayout(a);
        root.setId(12345);
        a.setContentView(root);
        a.getSupportFragmentManager().beginTransaction().replace(12345, com.privovia.explisting.fragment.MyExperienceFragment.newInstance()).commitNow();
        for (int i = 0; i < 30; i++) idleUntil(() -> true);
        System.out.println("EXP: " + visibleTexts(a.getWindow().getDecorView()));
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.my_experience_tabs)).getTabAt(1).select();
        for (int i = 0; i < 5; i++) idleUntil(() -> true);
        System.out.println("EXP-RES: " + visibleTexts(a.getWindow().getDecorView()));
        a.findViewById(R.id.new_experience_btn).performClick();
        System.out.println("NEXT: " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }
}
