package com.dalsalia.huyusdk.sigmob;

import android.app.Activity;

import com.wind.windad.WindAdSDK;

/**
 * Starts the Sigmob SDK on the first call; later calls do nothing.
 */
public class SigmobManager {
    private static boolean isInit = false;

    public static void isSigmobInit(Activity activity, String appId, String appKey) {
        if (isInit) return;
        WindAdSDK.init(activity.getApplicationContext(), appId, appKey);
        isInit = true;
    }
}
