/*
 * Tests the ks full-screen video path. Through VideoAD, a mid falls back to ks, which is
 * initialized, cached and played. Used directly, KsFullScreenVideoLoader reports either an empty
 * ad list or a timeout. The last two tests swap KsAdSDK's static adManager for a lambda that
 * answers at once or holds the listener, and restore it in finally; VideoEvents records every
 * report as text.
 */
package com.dalsalia.huyusdk.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalsalia.huyusdk.VideoAD;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.ks.video.KsFullScreenVideoLoader;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Pump;

@RunWith(RobolectricTestRunner.class)
public class KsFullScreenVideoTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A slot without a mid: app id a, key k, code id 5 and sid 7, values that reappear in the
     * failure ids.
     */
    private static ADSlot slot() {
        ADSlot slot = new ADSlot.Builder().build();
        slot.setAppId("a");
        slot.setThirdAppKey("k");
        slot.setCodeId("5");
        slot.setSid(7);
        return slot;
    }

    @Test
    public void videoFallsToKsWhichIsCachedAndPlays() {
        VideoEvents events = new VideoEvents();
        // No new-API ad for spot 99, so mid 929 moves on to its ks source.
        ADSlot slot = new ADSlot.Builder().setAppId("a").setAppKey("k").setMid("929").setSpotId(99).build();
        new VideoAD().loadVideoAD(activity, slot, events);
        assertTrue(Pump.until(() -> VideoAD.hasVideoAD("929"), 10000));
        // Falling back to ks has initialized KSManager.
        assertTrue(KSManager.INSTANCE.isKuaiShouInit());

        new VideoAD().showVideoAD("929", activity);
        // Cached comes first; then showing gives show, complete, a reward with ok false, amount
        // 100 and an empty name, and close.
        assertEquals(Arrays.asList("cached", "show", "complete", "reward false 100 ", "close"), events.list);
    }

    @Test
    public void emptyListFailsKeyedBySid() throws Exception {
        Field field = KsAdSDK.class.getDeclaredField("adManager");
        field.setAccessible(true);
        Object sdkManager = field.get(null);
        // The replacement answers every request at once with an empty list.
        field.set(null, (IAdRequestManager) (scene, listener) -> listener.onFullScreenVideoAdLoad(new ArrayList<>()));
        try {
            VideoEvents events = new VideoEvents();
            new KsFullScreenVideoLoader().loadVideoAD(activity, slot(), events, events);
            // An empty list reaches the listener as onNoAD and the callback as loadFailed keyed by
            // sid 7.
            assertEquals(Arrays.asList("noAD 广告列表为空", "failed 7 广告列表为空"), events.list);
        } finally {
            field.set(null, sdkManager);
        }
    }

    @Test
    public void adsAfterTheTimeoutAreDroppedAndATimeoutNeedsNoListener() throws Exception {
        Field field = KsAdSDK.class.getDeclaredField("adManager");
        field.setAccessible(true);
        Object sdkManager = field.get(null);
        // The SDK has not answered when the timeout comes: its answer is held back here.
        List<IAdRequestManager.FullScreenVideoAdListener> held = new ArrayList<>();
        // Listeners are kept and never answered, so only the timeout can end the load.
        field.set(null, (IAdRequestManager) (scene, listener) -> held.add(listener));
        try {
            VideoEvents events = new VideoEvents();
            new KsFullScreenVideoLoader().loadVideoAD(activity, slot(), events, events);
            // A second load with no listener or callback must get through its timeout without
            // failing.
            new KsFullScreenVideoLoader().loadVideoAD(activity, slot(), null, null);
            // Sixteen seconds of looper time passes the timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            // The first load's late answer, holding one ad, is ignored.
            held.get(0).onFullScreenVideoAdLoad(new ArrayList<>(Arrays.asList(new KsFullScreenVideoAd())));
            // Only the first load's timeout shows up, and its failure id joins app id and code id
            // as a|||5 instead of using the sid.
            assertEquals(Arrays.asList("noAD 超时", "failed a|||5 超时"), events.list);
        } finally {
            // Restores the SDK's own manager for later tests.
            field.set(null, sdkManager);
        }
    }
}
