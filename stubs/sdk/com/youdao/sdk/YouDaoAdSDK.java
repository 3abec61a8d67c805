// Stands in for the Youdao ad SDK's start call.
package com.youdao.sdk;

import android.content.Context;

public class YouDaoAdSDK {
    private static boolean started;

    public static void init(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
