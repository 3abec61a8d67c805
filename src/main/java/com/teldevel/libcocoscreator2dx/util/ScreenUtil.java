package com.teldevel.libcocoscreator2dx.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /**
     * Height of the whole display in pixels, system bars included.
     */
    public static int getScreenRealHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
