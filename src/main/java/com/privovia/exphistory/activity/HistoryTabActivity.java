/*
 * Hosts the experience history screen. newInstance builds the launching Intent with the user id as
 * an extra, and onCreate reads that extra back and passes it to a HistoryTabFragment placed in the
 * container layout. The toolbar's home button closes the activity.
 */
package com.privovia.exphistory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.exphistory.fragment.HistoryTabFragment;

public class HistoryTabActivity extends BaseActivity {


    private final static String USER_ID = "USER_ID";

    public static Intent newInstance(Context context, String userId) {
        Intent intent = new Intent(context, HistoryTabActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histor_tab);
        setupToolBar();

        setTitle(getString(R.string.exp_history));

        // This runs only on first creation. On recreation the fragment restored from saved
        // state is kept.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // If the Intent lacks the extra, getStringExtra returns null and the fragment receives
            // that null.
            HistoryTabFragment historyTabFragment = HistoryTabFragment.newInstance(getIntent().getStringExtra(USER_ID));
            // The tag lets the fragment be found later under the name HistoryTabFragment.
            fragmentTransaction.replace(R.id.exp_history_fragment_container_layout, historyTabFragment, "HistoryTabFragment");
            fragmentTransaction.commit();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finishing, the event is still passed on to the base class.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onResume", "HistoryTabActivity");
    }
}
