/*
 * Opens the detail screen for one experience. newInstance packs the experience id and user id into
 * the intent as extras. On first creation onCreate unpacks them into an ExperienceDetailFragment
 * placed in the activity's frame.
 */
package com.privovia.experience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privovia.R;
import com.privovia.experience.fragment.ExperienceDetailFragment;

public class ExperienceDetailActivity extends AppCompatActivity {
    /**
     * Keys must match between newInstance and onCreate, or the fragment receives null.
     */
    private static final String EXP_ID = "exp_id";
    private static final String USER_ID = "user_id";

    /**
     * Factory for the launch intent; callers start it themselves.
     */
    public static Intent newInstance(Context context, String expId, String userId) {
        Intent intent = new Intent(context, ExperienceDetailActivity.class);
        intent.putExtra(EXP_ID, expId);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_detail);

        // On recreation the restored fragment is kept.
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An absent extra is passed on as null.
        fragmentTransaction.replace(R.id.frame_layout, ExperienceDetailFragment
                .newInstance(getIntent().getStringExtra(EXP_ID), getIntent().getStringExtra(USER_ID)));
        // Commits the replace so the detail fragment is shown.
        fragmentTransaction.commit();
    }
}
