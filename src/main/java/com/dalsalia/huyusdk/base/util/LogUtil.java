/*
 * Logcat wrapper for the ad code under one tag. The static logOn flag, initialised to true, gates
 * every message.
 */
package com.dalsalia.huyusdk.base.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "huyusdk";
    private static boolean logOn = true;

    public static boolean isLogOn() {
        return logOn;
    }

    public static void d(String msg) {
        if (logOn) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (logOn) Log.e(TAG, msg);
    }
}
