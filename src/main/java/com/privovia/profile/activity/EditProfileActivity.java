/*
 * Opens the profile editor. A launch Intent carries a Profile, and onCreate sets up the toolbar
 * and, on a first creation only, adds the edit fragment under a fixed tag. The done menu action
 * finds that fragment again by the tag and calls its updateProfile.
 */
package com.privovia.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.datamodel.Profile;
import com.privovia.profile.fragment.EditProfileFragment;

/**
 * Hosts EditProfileFragment for the given profile; the toolbar's done action saves it.
 */
public class EditProfileActivity extends BaseActivity {

    private static final String PROFILE = "profile";
    private static final String TAG_EDIT_PROFILE = "edit_profile";

    public static Intent newInstance(Context context, Profile profile) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        // The Profile goes in as a Serializable extra, and onCreate reads it back under the same
        // key with getSerializableExtra.
        intent.putExtra(PROFILE, profile);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setupToolBar();
        toolbar.setTitle(R.string.edit_profile_title);
        // On re-creation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            // The tag is how onOptionsItemSelected finds this fragment later; a different tag
            // there would give null and fail the cast call.
            addFragment(R.id.container, EditProfileFragment.newInstance((Profile) getIntent().getSerializableExtra(PROFILE)), TAG_EDIT_PROFILE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_done) {
            ((EditProfileFragment) getSupportFragmentManager().findFragmentByTag(TAG_EDIT_PROFILE)).updateProfile();
        }
        // Reached for every item, including home and done after they are handled.
        return super.onOptionsItemSelected(item);
    }
}
