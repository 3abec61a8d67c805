package com.dalsalia.huyusdk.base;

/**
 * How a loader reports one load back to the entry point that started it. adId is
 * "appId|||codeId".
 */
public interface IADLoaderCallback {
    void loadFinish(String adId, BaseAD ad, boolean preload);

    void loadFailed(String adId, String msg);
}
