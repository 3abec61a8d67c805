/*
 * Builds one Picasso on the application context on first use and starts each image load from it;
 * synchronization keeps two first calls from building two instances.
 */
package com.dalsalia.huyusdk.utils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PicassoUtils {
    private static Picasso picasso;

    public static synchronized RequestCreator load(String url) {
        if (picasso == null) {
            picasso = new Picasso.Builder(AndroidUtils.getApplicationContext()).build();
        }
        return picasso.load(url);
    }
}
