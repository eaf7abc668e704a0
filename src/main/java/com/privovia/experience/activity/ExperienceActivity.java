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

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // This runs even when savedInstanceState is non-null, so after recreation any restored
        // fragment is replaced by a fresh one with empty arguments.
        fragmentTransaction.replace(R.id.frame_layout_exp,
                ExperienceFragment.newInstance("", ""));
        fragmentTransaction.commit();
    }
}
