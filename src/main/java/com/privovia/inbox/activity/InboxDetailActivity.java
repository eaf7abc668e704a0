/*
 * Hosts the inbox detail screen for one booking. Callers build the launching Intent with
 * newInstance, which stores the booking number under BOOKING_ID. onCreate reads that number back
 * and hands it to an InboxDetailFragment placed in R.id.container. The toolbar's home button
 * finishes the activity.
 */
package com.privovia.inbox.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.inbox.fragment.InboxDetailFragment;

public class InboxDetailActivity extends BaseActivity {

    public static final String INBOX_TAG = "inboxDetail";
    public static final String BOOKING_ID = "bookingid";

    public static Intent newInstance(Context context, String bookingNo) {
        Intent intent = new Intent(context, InboxDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BOOKING_ID, bookingNo);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_detail_layout);
        setupToolBar();
        // The extra written by newInstance is read here; if the activity is started without it,
        // getStringExtra yields null and that null is passed to the fragment.
        addFragment(R.id.container, InboxDetailFragment.newInstance(getIntent().getStringExtra(BOOKING_ID)), INBOX_TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);

    }
}
