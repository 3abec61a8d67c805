package com.dalsalia.huyusdk.newApi;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.bean.NewApiResult;

/**
 * A loaded new-API news feed; the caller draws it from the extra map.
 */
public class NewApiNewsFeedADImpl extends BaseAD {

    public NewApiNewsFeedADImpl(NewApiResult newApiResult) {
        NewApiResult.NewsFeedData data = newApiResult.newsfeed.data;
        getExtra().put("title", data.title);
        getExtra().put("desc", data.desc);
        getExtra().put("image_url", data.imageUrl);
    }
}
