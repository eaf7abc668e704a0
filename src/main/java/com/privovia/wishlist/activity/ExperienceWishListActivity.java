/*
 * Opens a screen showing one wish list of experiences. A caller builds the launch Intent with
 * newInstance, and onCreate reads the same two extras back, titles the screen from the item and
 * hosts an ExperienceWishListFragment in the container view.
 */
package com.privovia.wishlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.datamodel.WishListItem;
import com.privovia.wishlist.fragment.ExperienceWishListFragment;

public class ExperienceWishListActivity extends BaseActivity {
    /**
     * Both keys are written by newInstance and read back in onCreate, so a change to either string
     * has to be made on both sides.
     */
    private static final String WISH_LIST_ITEM = "wish_list";
    private static final String ITEM_CAN_REMOVABLE = "wish_list_item_remove";

    public static Intent newInstance(Context context, WishListItem wishListItem, boolean isRemovable) {
        Intent intent = new Intent(context, ExperienceWishListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(WISH_LIST_ITEM, wishListItem);
        bundle.putBoolean(ITEM_CAN_REMOVABLE, isRemovable);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_wish_list);
        setupToolBar();
        Bundle bundle = getIntent().getExtras();
        WishListItem wishListItem = (WishListItem) bundle.getSerializable(WISH_LIST_ITEM);
        // The title is set before the restore check so that it is applied again after the activity
        // is recreated.
        setTitle(wishListItem.getTitle());
        // On recreation the fragment manager puts the old fragment back by itself, so adding
        // another here would stack a second copy in the container.
        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, ExperienceWishListFragment.newInstance(wishListItem, bundle.getBoolean(ITEM_CAN_REMOVABLE)), "WishList");
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow only closes this screen; the event is still handed on to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
