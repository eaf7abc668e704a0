/*
 * Opens one user's profile: newInstance packs the user id into an Intent, and onCreate reads it
 * back to build a ProfileFragment in the container. The toolbar is set up before the fragment is
 * added, with a fixed profile title, black text and an up arrow.
 */
package com.privovia.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.profile.fragment.ProfileFragment;

/**
 * Shows profile information of the user with the given id
 */
public class ProfileActivity extends BaseActivity {

    public static final String USER_ID = "user_id";
    private static final String TAG_PROFILE = "user_profile";

    /**
     * Callers should start the activity with this Intent, because onCreate expects the id under
     * USER_ID. If it is absent, the fragment gets a null id.
     */
    public static Intent newInstance(Context activity, String userId) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        setupToolBar();

        ProfileFragment fragment = ProfileFragment.newInstance(getIntent().getStringExtra(USER_ID));
        addFragment(R.id.container, fragment, TAG_PROFILE);
    }

    @Override
    public void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(getString(R.string.profile));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen for any menu item, not only the up arrow, and then still lets the base
        // class handle the item.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
