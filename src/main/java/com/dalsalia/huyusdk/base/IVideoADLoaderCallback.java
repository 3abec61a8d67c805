/*
 * Load callback with an extra onADLoaded; VideoAD's implementation only logs it.
 */
package com.dalsalia.huyusdk.base;

public interface IVideoADLoaderCallback extends IADLoaderCallback {
    void onADLoaded(String adId);
}
