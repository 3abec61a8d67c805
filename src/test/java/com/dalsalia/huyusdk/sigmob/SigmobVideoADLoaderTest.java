/*
 * Loads a rewarded video through the sigmob loader and checks, in order, the strings each callback
 * leaves in a shared VideoEvents record. A cached load ends with a preloaded flag of true and can
 * then be shown. An online load ends with false and a listener call instead. A second test holds
 * back the SDK's answer past the loader's timeout and checks that only the timeout failure reaches
 * the callbacks.
 */
package com.dalsalia.huyusdk.sigmob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.ks.VideoEvents;
import com.dalsalia.huyusdk.sigmob.video.SigmobVideoADLoader;
import com.wind.windad.WindAdError;
import com.wind.windad.rewardedVideo.WindRewardedVideoAd;
import com.wind.windad.rewardedVideo.WindRewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

// No entry point reaches sigmob: mid 929's ks source before it always fills.
@RunWith(RobolectricTestRunner.class)
public class SigmobVideoADLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds a slot whose only varying part is the online-video flag. The expected ids "a|||c" are
     * made from app id "a" and code id "c"; the third-party key "k" does not show in them.
     */
    private static ADSlot slot(boolean online) {
        ADSlot slot = new ADSlot.Builder().setOnlineVideo(online).build();
        slot.setAppId("a");
        slot.setThirdAppKey("k");
        slot.setCodeId("c");
        return slot;
    }

    @Test
    public void loadsThenAFinishedVideoCompletesRewardsAndCloses() {
        VideoEvents events = new VideoEvents();
        new SigmobVideoADLoader().loadVideoAD(activity, slot(false), events, events);
        // The SDK answers on the main looper, so nothing is recorded until the looper runs its
        // posted tasks.
        shadowOf(Looper.getMainLooper()).idle();
        ((IVideoAD) events.ad).showVideoAD(activity);
        // A shown cached video plays through show, complete, a reward of amount 4 named "sigmob
        // reward", then close.
        assertEquals(Arrays.asList("loaded a|||c", "finish a|||c true",
                "show", "complete", "reward true 4 sigmob reward", "close"), events.list);

        VideoEvents online = new VideoEvents();
        new SigmobVideoADLoader().loadVideoAD(activity, slot(true), online, online);
        shadowOf(Looper.getMainLooper()).idle();
        // With online set, the preload flag is false and the loader also reports "listener
        // loaded".
        assertEquals(Arrays.asList("loaded a|||c", "finish a|||c false", "listener loaded"), online.list);
    }

    @Test
    public void answersAfterTheTimeoutAreDropped() throws Exception {
        VideoEvents events = new VideoEvents();
        new SigmobVideoADLoader().loadVideoAD(activity, slot(false), events, events);
        // The SDK has not answered when the timeout comes: its answer is held back here.
        Field field = WindRewardedVideoAd.class.getDeclaredField("listener");
        field.setAccessible(true);
        WindRewardedVideoAdListener sdkSide = (WindRewardedVideoAdListener) field.get(WindRewardedVideoAd.sharedInstance());
        WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(null);
        // Sixteen seconds is past the loader's timeout, so it fails with "超时" before any answer
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        sdkSide.onVideoAdLoadError(new WindAdError(1), "c");
        sdkSide.onVideoAdPreLoadSuccess("c");
        sdkSide.onVideoAdLoadSuccess("c");
        // The error and both success answers sent after the timeout leave no trace; only the
        // timeout's two events remain.
        assertEquals(Arrays.asList("noAD 超时", "failed a|||c 超时"), events.list);
    }
}
