package com.alririo.api.push.obs;

import android.content.Context;

/**
 * What the app hears from the push SDK: a clicked push's content and the device token.
 */
public interface PushObserver {
    void pushOnClick(Context context, Object obj);

    void initToken(Context context, String token);
}
