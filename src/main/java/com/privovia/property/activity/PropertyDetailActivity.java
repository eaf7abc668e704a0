/*
 * Hosts a property's detail screen, with the booking confirmation on top of it, as fragments in
 * one container. The launch intent carries the property id and the city name: the city becomes the
 * toolbar title and the id goes to the detail fragment. When the detail fragment reports a booking
 * request, a confirm fragment is added over it, and back removes that fragment before it ends the
 * activity. Every exit passes through finish, which adds a fade and slide-out transition.
 */
package com.privovia.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.property.fragment.PropertyConfirmFragment;
import com.privovia.property.fragment.PropertyDetailFragment;

public class PropertyDetailActivity extends BaseActivity
        implements PropertyDetailFragment.RequestToBookListener {

    private static final String PROPERTY_DETAIL_FRAGMENT = "property_detail_fragment";
    private static final String PROPERTY_CONFIRM_TO_BOOK = "property_confirm_to_book";
    private static final String PROPERTY_ID = "property_id";
    private static final String CITY = "city";
    private String city;
    private FrameLayout frameLayout;
    String propertyId;

    /**
     * Builds the launch intent; onCreate reads both extras back under the same keys.
     */
    public static Intent newInstance(Context context, String id, String cityName) {
        Intent intent = new Intent(context, PropertyDetailActivity.class);
        intent.putExtra(PROPERTY_ID, id);
        intent.putExtra(CITY, cityName);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_detail_layout);
        Intent intent = getIntent();
        // city must be read before setupToolBar, which writes it into the title view.
        city = intent.getStringExtra(CITY);
        setupToolBar();

        // The container must be looked up before initPropertyDetailFragment, which uses its id.
        frameLayout = findViewById(R.id.holder);
        propertyId = intent.getStringExtra(PROPERTY_ID);

        // On recreation the restored fragments are kept.
        if (savedInstanceState == null) {
            initPropertyDetailFragment();
        }

    }

    @Override
    public void setupToolBar() {
        // toolbar is inherited; the navigation button and the home menu item both just call
        // finish.
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.home_tool_bar);
        toolbarTitle.setText(city);
    }



    private void initPropertyDetailFragment() {
        Fragment fragment = PropertyDetailFragment.newInstance(propertyId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both fragments go on the back stack, but back presses go through onBackPressed below
        // rather than popping it.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(frameLayout.getId(), fragment, PROPERTY_DETAIL_FRAGMENT);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestToBookClicked(PropertyDetail propertyDetail, int guestCount) {
        // The wallet balance is read from the detail and passed as a separate argument, along with
        // the guest count.
        Fragment fragment = PropertyConfirmFragment.newInstance(propertyDetail,
                guestCount,
                propertyDetail.getWallet_balance_amount());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        // This uses add, not replace, so the detail fragment stays underneath and is shown again
        // once the confirm fragment is removed.
        fragmentTransaction.add(frameLayout.getId(), fragment, PROPERTY_CONFIRM_TO_BOOK);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment prevFragment = fragmentManager.findFragmentByTag(PROPERTY_CONFIRM_TO_BOOK);
        // Only a confirm fragment that is present and visible is removed. In every other case,
        // including the plain detail screen, back ends the activity, because super is never
        // called.
        if (prevFragment != null && prevFragment.isVisible()) {

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(prevFragment);
            fragmentTransaction.commit();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is applied after super.finish, so every exit path (toolbar, home item or
        // back) gets the same animation.
        overridePendingTransition(android.R.anim.fade_in,R.anim.slide_out_through_right);
    }
}
