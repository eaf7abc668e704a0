/*
 * Shows a user's profile on its own screen. newInstance stores the user id and a title as intent
 * extras. onCreate inflates the layout, builds a ProfileFragment for that user id and puts it into
 * the container through replaceFragment, passing the title extra along.
 */
package com.privovia.listings.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.profile.fragment.ProfileFragment;

public class ListingProfileActivity extends BaseActivity {

    FrameLayout fragmentContainerLayout;

    public static final String USER_ID = "user_id";
    public static final String TITLE = "title";

    public static Intent newInstance(Context context, String userId, String title) {
        Intent intent = new Intent(context, ListingProfileActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_profile_view);
        // The container's id is read back from this view and used as the target for
        // replaceFragment.
        fragmentContainerLayout = findViewById(R.id.fragment_container_profile_listing_layout);
        Fragment fragment = ProfileFragment.newInstance(getIntent().getStringExtra(USER_ID));
        // Either missing extra reaches its call as null.
        replaceFragment(fragmentContainerLayout.getId(), fragment, getIntent().getStringExtra(TITLE));
    }
}
