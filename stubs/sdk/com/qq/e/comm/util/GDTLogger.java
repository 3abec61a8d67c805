// Stands in for the GDT ad SDK's logger (com.qq.e.comm.util.GDTLogger).
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void e(String msg, Throwable t) {
        Log.e("GDT", msg, t);
    }
}
