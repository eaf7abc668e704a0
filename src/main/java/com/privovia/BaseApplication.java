package com.privovia;

import android.app.Application;
import android.content.Context;

/**
 * Application class named in the manifest. It keeps the application context so that code without
 * a context of its own (models, parsers, view holders) can reach resources and preferences.
 */
public class BaseApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
