// Stands in for the Sigmob (Wind) ad SDK's start call.
package com.wind.windad;

import android.content.Context;

public class WindAdSDK {
    private static String appId;
    private static String appKey;

    public static void init(Context context, String appId, String appKey) {
        WindAdSDK.appId = appId;
        WindAdSDK.appKey = appKey;
    }

    /** True once started with a non-empty app id and key. */
    public static boolean hasIds() {
        return appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
    }
}
