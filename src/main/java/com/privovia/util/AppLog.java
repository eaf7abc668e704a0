package com.privovia.util;

import android.util.Log;

/**
 * Debug logging under the app's log tag.
 */
public class AppLog {

    private static final String TAG = "rent_your_space";

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
