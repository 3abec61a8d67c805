package com.dalsalia.huyusdk.youdao.util;

import android.app.Activity;

import com.youdao.sdk.YouDaoAdSDK;

/**
 * Starts the Youdao SDK on the first call; later calls do nothing.
 */
public class YouDaoUtils {
    private static boolean isInit = false;

    public static void isYoudaoSDKInit(Activity activity) {
        if (isInit) return;
        YouDaoAdSDK.init(activity.getApplicationContext());
        isInit = true;
    }
}
