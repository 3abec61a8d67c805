/*
 * Observer shared by the push tests. It appends each click payload to clicks and each token to
 * tokens, in arrival order, so tests can check both content and count.
 */
package com.alririo.api.push;

import android.content.Context;

import com.alririo.api.push.obs.PushObserver;

import java.util.ArrayList;
import java.util.List;

/** Observer that records what it hears, in order. */
class Recorder implements PushObserver {
    final List<Object> clicks = new ArrayList<>();
    final List<String> tokens = new ArrayList<>();

    @Override
    public void pushOnClick(Context context, Object obj) {
        clicks.add(obj);
    }

    @Override
    public void initToken(Context context, String token) {
        tokens.add(token);
    }
}
