/*
 * Hosts the trips screen: it sets up the toolbar and title and places a TripsListFragment into the
 * container. The toolbar's home button closes the activity.
 */
package com.privovia.trips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.trips.fragment.TripsListFragment;

public class TripListActivity extends BaseActivity {

    /**
     * Only builds the explicit Intent; the caller still has to start it.
     */
    public static Intent newInstance(Context context){
        return new Intent(context, TripListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_list_activity_layout);
        setupToolBar();
        setTitle(getString(R.string.trips));

        // This runs only on first creation. On recreation the restored fragment is kept.
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The tag lets this fragment be looked up again with findFragmentByTag; replace clears
        // anything already in the container.
        fragmentTransaction.replace(R.id.trip_fragment_container_layout, TripsListFragment.newInstance(),"TripFragment");
        fragmentTransaction.commit();

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finishing, the event is still passed to the superclass, so its handling runs as
        // well.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
