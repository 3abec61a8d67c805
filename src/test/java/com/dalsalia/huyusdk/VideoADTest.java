/*
 * Exercises rewarded video. VideoAD and NewApiVideoADLoader fetch an ad from the StubServer, then
 * either preload it through FileDownloader into the DiskLruCache or stream it online, and show it
 * in the hys_reward_video dialog fragment. Other tests cover the preload timeout, a late API
 * answer, the request-rate check, falling through to the next source and the result dialog. setUp
 * resets the static videoLruCache and the download binding before each test, because tests look
 * for cached files and started services.
 */
package com.dalsalia.huyusdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListener;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.bean.NewApiOutResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.dialog.OptimiseVideoResultDialog;
import com.dalsalia.huyusdk.newApi.NewApiVideoADLoader;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.utils.AppDirHelper;
import com.dalsalia.huyusdk.utils.Md5Utils;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;
import retrofit2.Call;
import retrofit2.Callback;
import stubserver.Pump;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoADTest {
    /**
     * The video served for mid 929; its cache key and its MD5 name locate the stored files.
     */
    private static final String VIDEO_URL = "http://127.0.0.1:18080/media/video.mp4";
    private final Rec rec = new Rec();
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As in a fresh process: the cache opens this app's folder and no download service is bound.
        AndroidUtils.init(activity);
        // The static cache is rebuilt over this app's video directory with app version 1, one
        // value per entry, and a 50 MiB limit (52,428,800 bytes).
        NewApiVideoADLoader.videoLruCache = DiskLruCache.create(FileSystem.SYSTEM,
                new File(AppDirHelper.getVideoDirectory()), 1, 1, 50 * 1024 * 1024);
        FileDownloader.setup(activity);
        FileDownloader.getImpl().unBindService();
    }

    /**
     * online true makes the ad stream the URL; false preloads the file first.
     */
    static ADSlot slot(String mid, int spotId, boolean online) {
        return new ADSlot.Builder().setAppId("app").setAppKey("key").setMid(mid).setSpotId(spotId)
                .setOnlineVideo(online).build();
    }

    private VideoView player() {
        // Idling commits the pending fragment transaction before the player is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment player = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hys_reward_video");
        return player.requireView().findViewById(R.id.hys_video_view);
    }

    @Test
    public void preloadedVideoIsDownloadedCachedAndPlayedOnce() {
        new VideoAD().loadVideoAD(activity, slot("929", 24, false), rec.as(IVideoADListener.class));
        assertTrue(Pump.until(() -> rec.has("onADCached"), 10000));
        // DiskLruCache stores value 0 of an entry in a file named by the key plus ".0".
        File cached = new File(AppDirHelper.getVideoDirectory(), NewApiVideoADLoader.key(VIDEO_URL) + ".0");
        assertTrue(cached.exists());

        new VideoAD().showVideoAD("929", activity);
        // Showing consumes the cached ad, so the mid has none left.
        assertFalse(VideoAD.hasVideoAD("929"));
        VideoView video = player();
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(cached.getAbsolutePath(), shadow.getVideoPath());
        // The prepared and completion callbacks are fired by hand to move the player through its
        // states.
        shadow.getOnPreparedListener().onPrepared(null);
        shadow.getOnCompletionListener().onCompletion(null);
        video.performClick();
        ((View) video.getParent()).findViewById(R.id.hys_video_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the initial onADCached, showing, completing, rewarding, clicking the video and
        // closing give this order.
        assertEquals(asList("onADCached", "onAdShow", "onVideoComplete", "onRewardVerify", "onAdVideoBarClick",
                "onAdClose"), rec.events);
        // Closing removes the player fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("hys_reward_video"));
    }

    @Test
    public void onlineVideoStreamsTheUrl() {
        new VideoAD().loadVideoAD(activity, slot("929", 24, true), rec.as(IVideoADListener.class));
        assertTrue(Pump.until(() -> rec.has("onADLoaded"), 10000));
        ((IVideoAD) rec.arg("onADLoaded", 0)).showVideoAD(activity);
        // Online play sets the video URI rather than a local file path.
        assertEquals(VIDEO_URL, shadowOf(player()).getVideoURIString());
    }

    @Test
    public void secondLoadOfTheSameVideoIsACacheHit() throws Exception {
        new VideoAD().loadVideoAD(activity, slot("929", 24, false), rec.as(IVideoADListener.class));
        assertTrue(Pump.until(() -> rec.has("onADCached"), 10000));
        FileDownloader.getImpl().unBindService();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) ;

        // The first load's started services were drained just above, so any service seen after
        // this load came from it, and a cache hit must start none.
        new VideoAD().loadVideoAD(activity, slot("929", 24, false), rec.as(IVideoADListener.class));
        // Rec.idleUntil advances the looper in 10 ms steps, for at most 500 rounds, until two
        // events are recorded.
        assertTrue(Rec.idleUntil(() -> rec.events.size() == 2));
        assertEquals(asList("onADCached", "onADCached"), rec.events);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void downloadNotDoneWithinThePreloadTimeoutFails() throws Exception {
        ADSlot slot = slot("929", 24, false);
        slot.setSid(24);
        slot.setCodeId("929");
        new NewApiVideoADLoader().loadVideoAD(activity, slot, rec.as(IVideoADLoaderCallback.class),
                rec.as(IVideoADListenerWithAD.class));
        // The host never creates the download service here, so the download stays pending.
        assertTrue(Rec.idleUntil(() -> rec.has("onADLoaded")));
        // Advancing looper time by the slot's preload timeout fires the timeout: onNoAD goes to
        // the listener, then loadFailed carries the timeout message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slot.getPreloadVideoTimeout()));
        assertEquals(asList("onADLoaded", "onNoAD", "loadFailed"), rec.events);
        assertEquals("超时", rec.arg("loadFailed", 1));
        // The download still completes, here rather than in a later test, and adds no result.
        File downloaded = new File(AppDirHelper.getDownloadDirectory(), Md5Utils.string2MD5(VIDEO_URL));
        assertTrue(Pump.until(downloaded::exists, 10000));
        // Once the download lands, no further event follows within 1000.
        assertFalse(Pump.until(() -> rec.events.size() > 3, 1000));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void apiAnswerAfterThePreloadTimeoutIsDropped() throws Exception {
        ADSlot slot = slot("929", 24, false);
        slot.setSid(24);
        slot.setCodeId("929");
        // apiManager is a private static field; the real manager is kept from getApiManager and
        // replaced for this test.
        Field field = HttpRetrofit.RetrofitHolder.class.getDeclaredField("apiManager");
        field.setAccessible(true);
        HttpRetrofit.ApiManager api = HttpRetrofit.RetrofitHolder.getApiManager();
        Call<NewApiOutResult>[] sent = new Call[1];
        Callback<NewApiOutResult>[] held = new Callback[1];
        // The server's answer is held back until the timeout has come.
        field.set(null, (HttpRetrofit.ApiManager) (url, body) -> {
            // The real request is built and kept, but the Call handed to the loader only stores
            // the Callback passed to it, so no answer arrives on its own.
            sent[0] = api.getNewApi(url, body);
            return (Call<NewApiOutResult>) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class},
                    (proxy, method, args) -> held[0] = (Callback<NewApiOutResult>) args[0]);
        });
        try {
            new NewApiVideoADLoader().loadVideoAD(activity, slot, rec.as(IVideoADLoaderCallback.class),
                    rec.as(IVideoADListenerWithAD.class));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slot.getPreloadVideoTimeout()));
            // The real answer, fetched synchronously, reaches the loader only after the timeout
            // has fired.
            held[0].onResponse(sent[0], sent[0].execute());
            // The late answer adds no onADLoaded; only the timeout's events remain.
            assertEquals(asList("onNoAD", "loadFailed"), rec.events);
        } finally {
            // Restoring the real manager keeps the swap from leaking into other tests.
            field.set(null, api);
        }
    }

    @Test
    public void requestNotLaterThanTheLastOneIsRefused() {
        // timeLag is 0: only a request after the stored one may go out.
        DayPreferenceHelper.setLong("apiLastRequestTime", System.currentTimeMillis() + 60_000);
        // The refusal is checked right away, without pumping, so it happens synchronously within
        // loadVideoAD.
        new VideoAD().loadVideoAD(activity, slot("935", 24, false), rec.as(IVideoADListener.class));
        assertEquals(asList("onNoAD"), rec.events);
        assertEquals("请求过频，请稍后", ((ADError) rec.arg("onNoAD", 0)).getMessage());
    }

    @Test
    public void failedSourceFallsThroughToTheNext() {
        // No new-API ad for spot 99; the mid's next source (ks) fills.
        new VideoAD().loadVideoAD(activity, slot("1454", 99, false), rec.as(IVideoADListener.class));
        assertTrue(Pump.until(() -> rec.has("onADCached"), 10000));
        assertEquals(asList("onADCached"), rec.events);
        // The ad from the fallback source is still stored under the mid.
        assertTrue(VideoAD.hasVideoAD("1454"));
    }

    @Test
    public void resultDialogMarksTheClickClosesAndLoadsAnother() {
        // A true flag shows the hys_right icon, and the close button dismisses the dialog.
        OptimiseVideoResultDialog clicked = new OptimiseVideoResultDialog(true, slot("929", 24, true), rec.as(IVideoADListener.class));
        assertEquals(R.mipmap.hys_right, icon(clicked));
        clicked.requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clicked.isAdded());

        OptimiseVideoResultDialog missed = new OptimiseVideoResultDialog(false, slot("929", 24, true), rec.as(IVideoADListener.class));
        assertEquals(R.mipmap.hys_error, icon(missed));
        // A false flag shows hys_error; enter dismisses the dialog and loads another ad for the
        // online slot, which reports onADLoaded.
        missed.requireView().findViewById(R.id.enter).performClick();
        assertTrue(Pump.until(() -> rec.has("onADLoaded"), 10000));
        assertFalse(missed.isAdded());
    }

    /**
     * Shows the dialog and idles so that its view exists, then returns the resource id the icon's
     * drawable was created from.
     */
    private int icon(DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = dialog.requireView().findViewById(R.id.item1Icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
