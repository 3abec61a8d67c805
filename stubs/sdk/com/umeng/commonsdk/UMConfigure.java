// Stand-in for Umeng's common SDK setup (UMConfigure).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
    }

    public static void setLogEnabled(boolean enabled) {
        // the stand-in has no log of its own
    }

    /** The app key given to init, read by PushAgent.register. */
    public static String getAppKey() {
        return appKey;
    }
}
