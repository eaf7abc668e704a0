/*
 * Hosts the experience list screen: it inflates a layout with a single container and, on first
 * creation only, places an ExperienceFragment into it.
 */
package com.privovia.experience.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privovia.R;
import com.privovia.experience.fragment.ExperienceFragment;

public class ExperienceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);

        // This runs only on first creation. On recreation the restored fragment is kept.
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replace rather than add, so the container never holds two list fragments; both fragment
        // arguments are empty strings.
        fragmentTransaction.replace(R.id.frame_layout_exp,
                ExperienceFragment.newInstance("", ""));
        // The transaction does nothing until committed.
        fragmentTransaction.commit();
    }
}
