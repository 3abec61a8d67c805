/*
 * Checks how iFLYTEK banners from the xunfei loader reach their listeners. The first test goes
 * through the public BannerAD entry, which falls back to the xunfei source and puts the SDK's
 * banner view into the container. The second feeds an empty code id so the SDK's failure code and
 * text come back through loadFailed. The third clicks before showing, to check that a click does
 * not stop a later show. IFLYBannerAd.loadAd posts its answer to the main looper and makes a view
 * click the ad click, so each test idles or pumps before it checks.
 */
package com.dalsalia.huyusdk.xunfei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dalsalia.huyusdk.BannerAD;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.BannerListener;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.xunfei.banner.XunfeiBannerADLoader;
import com.iflytek.voiceads.IFLYBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Pump;

@RunWith(RobolectricTestRunner.class)
public class XunfeiBannerADLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Test
    public void bannerFallsToXunfeiWhichShowsInTheContainer() {
        FrameLayout container = new FrameLayout(activity);
        // No new-API banner for spot 99, so mid 931 moves on to its xunfei source.
        ADSlot slot = new ADSlot.Builder().setAppId("a").setMid("931").setSpotId(99).build();
        new BannerAD().loadBannerAD(activity, container, slot, new BannerListener() {
            public void onADDismissed() { events.add("dismissed"); }
            public void onADPresent() { events.add("present"); }
            public void onNoAD(ADError adError) { events.add("noAD"); }
            public void onADClicked() { events.add("clicked"); }
        });
        // Waits up to 10000 ms for the first listener event, which marks the end of the fallback
        // and load.
        assertTrue(Pump.until(() -> !events.isEmpty(), 10000));
        assertTrue(container.getChildAt(0) instanceof IFLYBannerAd);
        // A click on the SDK view calls the ad listener's onAdClick, which the loader reports as
        // onADClicked.
        container.getChildAt(0).performClick();
        // IFLYBannerAd.showAd always calls exposure and then close, so present and dismissed come
        // before the click recorded above.
        assertEquals(Arrays.asList("present", "dismissed", "clicked"), events);
    }

    @Test
    public void failureCodeAndTextReachLoadFailed() {
        ADSlot slot = new ADSlot.Builder().build();
        slot.setAppId("a");
        slot.setCodeId("");
        new XunfeiBannerADLoader().loadBannerAD(activity, new FrameLayout(activity), slot, new IADLoaderCallback() {
            public void loadFinish(String adId, BaseAD ad, boolean preload) { events.add("finish"); }
            public void loadFailed(String adId, String msg) { events.add(adId + " " + msg); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The message joins the loader's text, the SDK code 1 and the SDK message; the id "a|||"
        // has an empty code id after the separators.
        assertEquals(Arrays.asList("a||| 加载讯飞banner失败1:no ad unit id"), events);
    }

    @Test
    public void aClickedBannerStillShows() {
        ADSlot slot = new ADSlot.Builder().build();
        slot.setAppId("a");
        slot.setCodeId("x1");
        FrameLayout container = new FrameLayout(activity);
        XunfeiBannerADLoader loader = new XunfeiBannerADLoader();
        loader.setBannerListener(new BannerListenerWithAD() {
            public void onADPresent(IBannerAD ad) { events.add("present"); }
            public void onADDismissed() { events.add("dismissed"); }
            public void onADClicked(IBannerAD ad) { events.add("clicked"); }
        });
        loader.loadBannerAD(activity, container, slot, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A click is recorded at once, before any show.
        container.getChildAt(0).performClick();
        // The banner is not destroyed by the click, so show still plays present and then
        // dismissed.
        loader.show(container);
        assertEquals(Arrays.asList("clicked", "present", "dismissed"), events);
    }
}
