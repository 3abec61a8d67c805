package com.dalsalia.huyusdk.utils;

import android.content.Context;

/**
 * Holds the application context that the SDK's entry points hand in.
 */
public class AndroidUtils {
    private static Context applicationContext;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
