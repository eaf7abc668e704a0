/*
 * Shows the property list for one city. The city name from the launch intent becomes the custom
 * toolbar text and is passed to a PropertyListFragment, which is added to the container once.
 * Leaving through the home button or finish plays a fade and slide-out transition.
 */
package com.privovia.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.property.fragment.PropertyListFragment;

import java.util.Objects;

public class PropertyListActivity extends BaseActivity {

    private static final String CITY_NAME = "city";


    public static Intent newInstance(Context context,String city) {
        Intent intent = new Intent(context, PropertyListActivity.class);
        intent.putExtra(CITY_NAME,city);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_property_list);
        setupToolBar();

        TextView t = (TextView) findViewById(R.id.home_tool_bar);
        String city = getIntent().getStringExtra(CITY_NAME);
        t.setText(city);
        // Clears the action bar's own title so that only the city text shows; requireNonNull
        // throws if setupToolBar left no support action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");

        // After recreation the fragment manager restores the list fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) return;
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        Fragment mFragment = PropertyListFragment.newInstance(city);

        mFragmentTransaction.add(R.id.container, mFragment, "Property List");
        mFragmentTransaction.commit();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,R.anim.slide_out_through_right);
    }
}
