package com.dalsalia.huyusdk.xunfei;

import android.app.Activity;

import com.iflytek.voiceads.IFLYAdSDK;

/**
 * Starts the iFLYTEK SDK on the first call; later calls do nothing.
 */
public class XunfeiManager {
    private static boolean isInit = false;

    public static void isXunFeiInit(Activity activity) {
        if (isInit) return;
        IFLYAdSDK.init(activity.getApplicationContext());
        isInit = true;
    }
}
