/*
 * Reads the device's Android ID from secure settings; AppActivity stores it as GameAppId.uuid.
 */
package com.teldevel.libcocoscreator2dx.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceIDUtil {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
