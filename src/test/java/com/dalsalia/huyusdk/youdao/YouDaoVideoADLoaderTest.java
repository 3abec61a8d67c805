/*
 * Loads a rewarded video through the youdao loader and checks the VideoEvents record. A second
 * loader that starts while a request is in flight fails at once with "正在加载" and sends nothing.
 * Once the first video is ready, showing it gives the reward before completion and fills the
 * extras. The timeout test silences the SDK's listeners by reflection and then calls them late.
 * After that, a new loader must still send a request, so the timeout also ends the in-flight
 * state.
 */
package com.dalsalia.huyusdk.youdao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.ks.VideoEvents;
import com.dalsalia.huyusdk.youdao.video.YouDaoVideoADLoader;
import com.youdao.sdk.natives.NativeErrorCode;
import com.youdao.sdk.video.YouDaoVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

// No entry point reaches youdao: mid 929's ks source before it always fills.
@RunWith(RobolectricTestRunner.class)
public class YouDaoVideoADLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The expected ids "a|||y1" come from app id "a" and code id "y1".
     */
    private static ADSlot slot() {
        ADSlot slot = new ADSlot.Builder().build();
        slot.setAppId("a");
        slot.setCodeId("y1");
        return slot;
    }

    @Test
    public void readyVideoIsHandedOutAndItsTitleSplitOnImpression() {
        ADSlot slot = slot();
        VideoEvents events = new VideoEvents();
        VideoEvents second = new VideoEvents();
        new YouDaoVideoADLoader().loadVideoAD(activity, slot, events, events);
        // A request is in flight, so this loader sends none and fails at once.
        new YouDaoVideoADLoader().loadVideoAD(activity, slot, second, second);
        // This is checked before any idle, so the second loader's failure is synchronous.
        assertEquals(Arrays.asList("noAD 正在加载", "failed a|||y1 正在加载"), second.list);
        shadowOf(Looper.getMainLooper()).idle();

        ((IVideoAD) events.ad).showVideoAD(activity);
        // In this loader the reward, amount 3 and name "youdao", comes before complete; the sigmob
        // loader orders them the other way.
        assertEquals(Arrays.asList("loaded a|||y1", "finish a|||y1 true",
                "show", "reward true 3 youdao", "complete", "close"), events.list);
        // After the show, the ad's extras hold "YouDao" as the title and the code id "y1" as the
        // description.
        assertEquals("YouDao", events.ad.getExtra().get("title"));
        assertEquals("y1", events.ad.getExtra().get("desc"));
    }

    @Test
    public void answersAfterTheTimeoutAreDroppedAndTheNextLoadStillRequests() throws Exception {
        ADSlot slot = slot();
        VideoEvents events = new VideoEvents();
        YouDaoVideoADLoader loader = new YouDaoVideoADLoader();
        loader.loadVideoAD(activity, slot, events, events);
        // The SDK has not answered when the timeout comes: its answer is held back here.
        YouDaoVideo video = (YouDaoVideo) swap(loader, "rewardVideoAd", null);
        YouDaoVideo.YouDaoVideoListener sdkSide = (YouDaoVideo.YouDaoVideoListener) swap(video, "listener", YouDaoVideo.YouDaoVideoListener.class);
        YouDaoVideo.YouDaoVideoEventListener eventSide = (YouDaoVideo.YouDaoVideoEventListener) swap(video, "eventListener", YouDaoVideo.YouDaoVideoEventListener.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // Both late answers, ready and a failure, go to the real listeners after the timeout and
        // leave no events.
        eventSide.onReady(null);
        sdkSide.onFail(NativeErrorCode.NO_AD_UNIT_ID);
        assertEquals(Arrays.asList("noAD 超时", "failed a|||y1 超时"), events.list);

        VideoEvents next = new VideoEvents();
        // A fresh loader gets a normal load; a timeout that kept the in-flight mark would make it
        // fail with "正在加载" instead.
        new YouDaoVideoADLoader().loadVideoAD(activity, slot, next, next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded a|||y1", "finish a|||y1 true"), next.list);
    }

    /** Returns the field's value; with a type, puts in its place a listener that hears nothing. */
    private static Object swap(Object owner, String name, Class<?> silent) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(owner);
        if (silent != null) {
            // The proxy answers every call with null, so any listener method called on it does
            // nothing.
            field.set(owner, Proxy.newProxyInstance(silent.getClassLoader(), new Class<?>[]{silent}, (p, m, a) -> null));
        }
        return value;
    }
}
