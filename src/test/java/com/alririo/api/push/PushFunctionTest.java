/*
 * Checks that the PushFunction singleton sends initToken and setPushContent to every added
 * observer, in the order the observers were added. Content arrives through pushOnClick, and
 * removeObserver() with no arguments stops all later delivery.
 */
package com.alririo.api.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alririo.api.push.obs.PushFunction;
import com.alririo.api.push.obs.PushObserver;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PushFunctionTest {

    @Test
    public void observersHearInOrderUntilRemoved() {
        final List<String> heard = new ArrayList<>();
        PushFunction hub = PushFunction.getInstance();
        // The hub is a shared singleton, so observers left by other tests are cleared first.
        hub.removeObserver();
        for (final String name : new String[]{"a", "b"}) {
            hub.addObserver(new PushObserver() {
                @Override
                public void pushOnClick(Context context, Object obj) {
                    heard.add(name + ":" + obj);
                }

                @Override
                public void initToken(Context context, String token) {
                    heard.add(name + "=" + token);
                }
            });
        }
        hub.initToken(null, "t");
        hub.setPushContent(null, "m");
        hub.removeObserver();
        hub.initToken(null, "later");
        hub.setPushContent(null, "later");

        // Both tokens come first, then both clicks, each in add order; the two "later" calls made
        // after removal add nothing.
        assertEquals(List.of("a=t", "b=t", "a:m", "b:m"), heard);
    }
}
