package com.dalsalia.huyusdk.youdao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.ks.VideoEvents;
import com.dalsalia.huyusdk.youdao.video.YouDaoVideoADLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

// No entry point reaches youdao: mid 929's ks source before it always fills.
@RunWith(RobolectricTestRunner.class)
public class YouDaoVideoADLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void readyVideoIsHandedOutAndItsTitleSplitOnImpression() {
        ADSlot slot = new ADSlot.Builder().build();
        slot.setAppId("a");
        slot.setCodeId("y1");
        VideoEvents events = new VideoEvents();
        VideoEvents second = new VideoEvents();
        new YouDaoVideoADLoader().loadVideoAD(activity, slot, events, events);
        // A request is in flight, so this loader sends none.
        new YouDaoVideoADLoader().loadVideoAD(activity, slot, second, second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), second.list);

        ((IVideoAD) events.ad).showVideoAD(activity);
        assertEquals(Arrays.asList("loaded a|||y1", "finish a|||y1 true",
                "show", "reward true 3 youdao", "complete", "close"), events.list);
        assertEquals("YouDao", events.ad.getExtra().get("title"));
        assertEquals("y1", events.ad.getExtra().get("desc"));
    }
}
