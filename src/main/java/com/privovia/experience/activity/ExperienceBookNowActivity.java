/*
 * Opens the booking screen for one experience, host and date. Callers build the launch intent with
 * newInstance, and onCreate reads the same three extras back by key. It then hands them to an
 * ExperienceBookNowFragment, but only on first creation.
 */
package com.privovia.experience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privovia.R;
import com.privovia.experience.fragment.ExperienceBookNowFragment;

public class ExperienceBookNowActivity extends AppCompatActivity {
    /**
     * Extra keys shared by newInstance and onCreate; changing one breaks the round trip for that
     * value.
     */
    private static final String EXP_ID = "exp_id", HOST_ID = "host_id", DATE_ID = "date_id";

    /**
     * Builds the launch intent; nothing is validated here, so null ids are stored and read back as
     * null.
     */
    public static Intent newInstance(Context context, String expId, String hostId, String dateId) {
        Intent intent = new Intent(context, ExperienceBookNowActivity.class);
        intent.putExtra(EXP_ID, expId);
        intent.putExtra(HOST_ID, hostId);
        intent.putExtra(DATE_ID, dateId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_buy_now);

        // On recreation the restored fragment is kept.
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An absent extra reaches the fragment as null.
        fragmentTransaction.replace(R.id.frame_layout_exp_buy_now,
                ExperienceBookNowFragment.newInstance(getIntent().getStringExtra(EXP_ID),
                        getIntent().getStringExtra(HOST_ID), getIntent().getStringExtra(DATE_ID)));
        // Without commit, the booking fragment is never attached.
        fragmentTransaction.commit();
    }
}
