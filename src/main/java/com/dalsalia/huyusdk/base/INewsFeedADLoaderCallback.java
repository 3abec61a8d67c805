/*
 * Adds an onADLoaded report for news-feed ads to the base load callback.
 */
package com.dalsalia.huyusdk.base;

public interface INewsFeedADLoaderCallback extends IADLoaderCallback {
    void onADLoaded(String adId);
}
