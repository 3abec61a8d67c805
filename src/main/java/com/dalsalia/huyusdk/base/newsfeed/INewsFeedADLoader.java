/*
 * Loads a news-feed ad for a slot into a container, reporting the load through the callback and a
 * no-ad result through the listener.
 */
package com.dalsalia.huyusdk.base.newsfeed;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;

public interface INewsFeedADLoader {
    void loadNewsFeedAD(Activity activity, ViewGroup container, ADSlot slot, IADLoaderCallback callback, NewsFeedListenerWithAD newsFeedListenerWithAD);
}
