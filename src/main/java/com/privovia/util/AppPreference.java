package com.privovia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and signed-in user, in one shared preferences file. Unset strings read
 * as "" and unset flags as false.
 */
public class AppPreference {

    private static final String PREFERENCE_NAME = "privovia_preferences";
    private static final String CURRENCY_CODE = "currency_code";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * The currency the user picked (code such as "USD"), stored under currency_code.
     */
    public static String getAppCurrency(Context context) {
        return getString(context, CURRENCY_CODE);
    }
}
