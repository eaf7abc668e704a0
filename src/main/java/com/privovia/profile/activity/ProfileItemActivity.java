/*
 * Hosts one section of a user's profile, such as listings, reviews, cancellations, disputes or
 * wish lists. newInstance puts a serialized Profile and an int type into the extras. onCreate sets
 * up the toolbar and then loadFragmentByType picks the fragment and title. The toolbar gets no
 * title of its own: each section sets it through setTitle, after setSupportActionBar has made the
 * toolbar the action bar.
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
import com.privovia.datamodel.Profile;
import com.privovia.listings.fragment.ListingFragment;
import com.privovia.profile.fragment.DisputeFragment;
import com.privovia.profile.fragment.HostCancelFragment;
import com.privovia.profile.fragment.ReviewFragment;
import com.privovia.profile.fragment.UserCancelFragment;
import com.privovia.wishlist.wishlists.fragment.TabWishListFragment;

/**
 * Shows one profile section of a particular user, chosen by type
 */
public class ProfileItemActivity extends BaseActivity {

    /**
     * Section codes read by loadFragmentByType. Any other value, including the -1 default for a
     * missing extra, adds no fragment.
     */
    public static final int LISTING = 1;
    public static final int REVIEW = 2;
    public static final int USER_CANCEL = 3;
    public static final int HOST_CANCEL = 4;
    public static final int DISPUTE = 5;
    public static final int WISH_LIST = 6;

    public static final String PROFILE = "profile";
    public static final String TYPE = "type";

    /**
     * The Profile must be Serializable to go into the Bundle. Every known type later casts it
     * back, and the listing and wish list types also call getUser on it.
     */
    public static Intent newInstance(Context context, int type, Profile profile) {
        Intent intent = new Intent(context, ProfileItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROFILE, profile);
        bundle.putInt(TYPE, type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen; other items go straight to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        setupToolBar();

        // If the extra is missing, type becomes -1, which falls to the default branch and leaves
        // the container empty.
        int type = getIntent().getIntExtra(TYPE, -1);
        loadFragmentByType(type);
    }

    @Override
    public void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void loadFragmentByType(int type) {
        switch (type) {
            case LISTING: {
                setTitle(R.string.listing);
                // Listings need only the user id, so the Profile is unpacked here. This tag is a
                // fixed literal, while the other branches use string resources as tags.
                addFragment(R.id.container, ListingFragment.newInstance(((Profile) getIntent().getSerializableExtra(PROFILE)).getUser().getUserId()), "Listings");
                break;
            }
            case REVIEW: {
                setTitle(R.string.reviews);
                // Review, cancel and dispute fragments get the whole Profile rather than just the
                // id.
                addFragment(R.id.container, ReviewFragment.newInstance((Profile) getIntent().getSerializableExtra(PROFILE)), getString(R.string.review));
                break;
            }
            case USER_CANCEL: {
                setTitle(R.string.user_cancel);
                addFragment(R.id.container, UserCancelFragment.newInstance((Profile) getIntent().getSerializableExtra(PROFILE)), getString(R.string.user_cancel));
                break;
            }
            case HOST_CANCEL: {
                setTitle(R.string.host_cancel);
                addFragment(R.id.container, HostCancelFragment.newInstance((Profile) getIntent().getSerializableExtra(PROFILE)), getString(R.string.host_cancel));
                break;
            }
            case DISPUTE: {
                setTitle(R.string.disputes);
                addFragment(R.id.container, DisputeFragment.newInstance((Profile) getIntent().getSerializableExtra(PROFILE)), getString(R.string.dispute));
                break;
            }
            case WISH_LIST: {
                setTitle(R.string.wish_list);
                // Like the listing branch, this passes only the user id taken from the Profile.
                addFragment(R.id.container, TabWishListFragment.newInstance(((Profile) getIntent().getSerializableExtra(PROFILE)).getUser().getUserId()), getString(R.string.wish_list));
                break;
            }
            default:
                break;
        }
    }
}
