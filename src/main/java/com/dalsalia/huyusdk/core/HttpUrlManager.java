package com.dalsalia.huyusdk.core;

import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.utils.AndroidUtils;

public class HttpUrlManager {
    /**
     * The ad server's base URL without its trailing slash; the loaders append "/sid/type".
     */
    public static String getNewApiUrl() {
        String url = AndroidUtils.getApplicationContext().getString(R.string.hys_ad_server_url);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
