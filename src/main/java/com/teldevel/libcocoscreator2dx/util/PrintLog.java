/*
 * Writes debug messages to logcat under the fixed tag PrintLog.
 */
package com.teldevel.libcocoscreator2dx.util;

import android.util.Log;

public class PrintLog {
    public static void d(String msg) {
        Log.d("PrintLog", msg);
    }
}
