/*
 * Shows the splash layout, makes sure a currency code preference exists, then asks the web service
 * for the currency list with this activity as the callback. On success it waits briefly, marks the
 * database as synced, replaces the stored currency rows and opens the home screen. On failure it
 * still moves on if an earlier sync succeeded. If no sync ever succeeded, it shows a snackbar
 * whose action sends the same request again.
 */
package com.privovia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.privovia.base.BaseActivity;
import com.privovia.database.DatabaseHelper;
import com.privovia.home.activity.HomeActivity;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.CurrencyParser;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class SplashScreenActivity extends BaseActivity implements IWebServiceCallbacks {
    Handler handler = new Handler();
    private static final int TIME_DELAY = 500;

    private static final boolean doCurrencyRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity_layout);

        initCurrencyCode();

        if (doCurrencyRequest) {
            currencyRequest();
        } else {
            launchNextActivity();
        }
    }

    /**
     * Writes "USD" into "currency_code" only when the stored value is null or empty, so a code
     * already chosen is kept.
     */
    private void initCurrencyCode() {
        String currencyCode = AppPreference.getString(this, "currency_code");
        if (TextUtils.isEmpty(currencyCode)) {
            AppPreference.saveString(this, "currency_code", "USD");
        }
    }

    private void currencyRequest() {
        // This activity is passed as the callback, so either onSuccess (with the object built by
        // CurrencyParser) or onFailed runs next.
        WebRequestHelper.makeRequest(2, WebConstants.GET_CURRENCY, new HashMap<String, String>(), new CurrencyParser(), this);
    }

    private void launchNextActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing the splash removes it from the back stack, so Back on the home screen does not
        // return here.
        finish();
    }

    @Override
    public void onSuccess(final Object response) throws JSONException {
        // The sync and navigation run TIME_DELAY (500) ms later on the handler's thread, so the
        // splash stays visible at least that long.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is set before the rows are written; onFailed reads it later to decide
                // whether to skip the retry prompt.
                AppPreference.saveBoolean(SplashScreenActivity.this, "is_database_synced", true);

                DatabaseHelper databaseHelper = new DatabaseHelper(SplashScreenActivity.this);
                // The table is cleared before inserting, so each successful sync stores the fresh
                // list in place of the earlier one.
                databaseHelper.clearTable();
                // The raw cast assumes the parser produced a List; any other response type throws
                // ClassCastException here.
                databaseHelper.insertCurrency((List) response);

                launchNextActivity();
            }
        }, TIME_DELAY);
    }

    @Override
    public void onFailed(String errorMessage) throws JSONException {
        boolean isDatabaseSynced = AppPreference.getBoolean(this, "is_database_synced");
        if (isDatabaseSynced) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchNextActivity();
                }
            }, TIME_DELAY);
        } else {
            // Each retry calls currencyRequest again, so repeated failures keep producing new
            // snackbars until a request succeeds.
            UIUtil.actionTrySnackBar(this, errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currencyRequest();
                }
            }).show();
        }
    }
}
