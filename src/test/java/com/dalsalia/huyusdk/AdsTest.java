/*
 * Loads banner, news-feed and splash ads against the StubServer, through the public entry classes
 * and the new-API feed loader, and records every listener call with Rec proxies. Pump.until drives
 * the work until a recorded event appears or the time limit passes. The tests then check event
 * order, arguments and the views added to the container. The last test checks that ZhiKeExtra
 * reads the SSID from the WifiManager connection info.
 */
package com.dalsalia.huyusdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.INewsFeedADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.BannerListener;
import com.dalsalia.huyusdk.base.newsfeed.NewsFeedListenerWithAD;
import com.dalsalia.huyusdk.base.splash.SplashADListener;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.bean.ZhiKeExtra;
import com.dalsalia.huyusdk.newApi.NewApiNewsFeedADLoader;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Map;

import stubserver.Pump;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Rec rec = new Rec();
    private AppCompatActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // Each test starts the server and a fresh activity whose FrameLayout content view receives
        // the ad views.
        StubServer.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * mid selects the configured ad sources and spotId the requested spot; show-tick is on, so the
     * splash reports ticks.
     */
    private static ADSlot slot(String mid, int spotId) {
        return new ADSlot.Builder().setAppId("app").setAppKey("key").setMid(mid).setSpotId(spotId).setShowTick(true).build();
    }

    @Test
    public void bannerShowsTheImageAndForwardsItsEvents() {
        new BannerAD().loadBannerAD(activity, container, slot("931", 12), rec.as(BannerListener.class));
        // Loading is asynchronous, so the test waits, with a limit of 10000, for onADPresent
        // before touching the image.
        assertTrue(Pump.until(() -> rec.has("onADPresent"), 10000));
        ImageView image = container.findViewById(R.id.hys_ad_image);
        assertNotNull(image.getDrawable());
        // A click records onADClicked and starts an activity whose data is the landing page URL.
        image.performClick();
        assertEquals(asList("onADPresent", "onADClicked"), rec.events);
        assertEquals("http://127.0.0.1:18080/media/landing.html",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void newsFeedPutsItsTextAndImageInExtra() {
        AndroidUtils.init(activity);
        ADSlot slot = slot("935", 12);
        // The loader is called directly here, so the test sets sid and code id on the slot itself.
        slot.setSid(12);
        slot.setCodeId("935");
        new NewApiNewsFeedADLoader().loadNewsFeedAD(activity, container, slot, rec.as(INewsFeedADLoaderCallback.class),
                rec.as(NewsFeedListenerWithAD.class));
        assertTrue(Pump.until(() -> rec.has("loadFinish"), 10000));
        assertEquals(asList("onADLoaded", "loadFinish"), rec.events);
        // Argument 1 of loadFinish is the BaseAD; its extra map holds the feed's title,
        // description and image URL.
        Map<String, Object> extra = ((BaseAD) rec.arg("loadFinish", 1)).getExtra();
        assertEquals(asList("Feed title", "Feed desc", "http://127.0.0.1:18080/media/banner.png"),
                asList(extra.get("title"), extra.get("desc"), extra.get("image_url")));
    }

    @Test
    public void splashPresentsTicksEachSecondAndDismisses() {
        new SplashAD().loadSplashAD(activity, container, slot("928", 12), rec.as(SplashADListener.class));
        // The splash runs through several ticks before dismissing, hence the longer limit of
        // 20000.
        assertTrue(Pump.until(() -> rec.has("onADDismissed"), 20000));
        // Five ticks come between present and dismiss.
        assertEquals(asList("onADPresent", "onADTick", "onADTick", "onADTick", "onADTick", "onADTick", "onADDismissed"),
                rec.events);
        // Rec keeps only the last arguments of each event, so this is the final tick's value of
        // 1000.
        assertEquals(1000L, rec.arg("onADTick", 0));
        assertNotNull(container.findViewById(R.id.hys_ad_image));
    }

    @Test
    public void splashWithoutAFillingSourceEndsInOneOnNoAD() {
        // Mid 935 has only the new-API source, which has no ad for spot 99.
        new SplashAD().loadSplashAD(activity, container, slot("935", 99), rec.as(SplashADListener.class));
        // Waits the full 1000 with a condition that is never true, so any late extra event would
        // still be recorded.
        Pump.until(() -> false, 1000);
        assertEquals(asList("onNoAD"), rec.events);
        // The error message carries the spot 99 from the slot.
        assertEquals("no ad for /99/3", ((ADError) rec.arg("onNoAD", 0)).getMessage());
    }

    @Test
    public void zhiKeExtraReadsTheWifiSsid() {
        AndroidUtils.init(activity);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("hys-wifi");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The SSID comes back wrapped in quotes, as WifiInfo reports it.
        assertEquals("\"hys-wifi\"", new ZhiKeExtra().getSsid());
    }
}
