/*
 * Listener through which a news-feed loader reports that no ad came.
 */
package com.dalsalia.huyusdk.base.newsfeed;

import com.dalsalia.huyusdk.base.util.ADError;

public interface NewsFeedListenerWithAD {
    void onNoAD(ADError error);
}
