/*
 * Shows the invoice for one booking inside a single-fragment screen. A caller builds the launch
 * intent with newInstance, passing a booking id. onCreate then inflates the layout, sets up the
 * toolbar with the invoice title and adds an InvoiceFragment built from that id. The toolbar's
 * home button closes the screen.
 */
package com.privovia.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.invoice.fragment.InvoiceFragment;

public class InvoiceActivity extends BaseActivity {

    public static final String BOOKING_ID = "bookingid";

    public static final String INBOX_TAG = "inboxDetail";

    /**
     * The booking id goes into the extras under BOOKING_ID, which is the same key onCreate reads
     * back.
     */
    public static Intent newInstance(Context context, String bookingid) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BOOKING_ID, bookingid);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_detail_layout);
        setupToolBar();
        toolbar.setTitle(R.string.invoice);
        // If the intent lacks the extra, getStringExtra returns null, and the fragment receives a
        // null booking id.
        addFragment(R.id.container, InvoiceFragment.newInstance(getIntent().getStringExtra(BOOKING_ID)), INBOX_TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The super call still runs after finish, so the base class can handle the same item
            // too.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
