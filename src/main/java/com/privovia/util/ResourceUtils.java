package com.privovia.util;

import com.privovia.BaseApplication;

/**
 * Resource lookups for code that holds no context of its own.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return BaseApplication.getContext().getString(resId);
    }
}
