package com.dalsalia.huyusdk.utils;

import java.io.File;

/**
 * The SDK's folders in the app's cache directory, created on first use.
 */
public class AppDirHelper {

    /** Where the video cache (NewApiVideoADLoader.videoLruCache) keeps its files. */
    public static String getVideoDirectory() {
        return dir("hys_video");
    }

    /** Where downloads land before they move into the video cache. */
    public static String getDownloadDirectory() {
        return dir("hys_download");
    }

    private static String dir(String name) {
        File dir = new File(AndroidUtils.getApplicationContext().getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
