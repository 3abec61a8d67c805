/*
 * Drives AppActivity as the game would, with real loaders against a local server. Requests go in
 * as JSON through AppDelegate.receivedFromH5, and answers are read back from standard output,
 * which the setup sends into a buffer. Before each test, setup starts the server, empties videos
 * cached by earlier tests and makes empty cache files for the server's video URLs. It also resets
 * the two ad timing fields. The tests share AdvertisementId's static fields and the video cache,
 * so any test that changes a field puts it back.
 */
package com.teldevel.libcocoscreator2dx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alririo.api.push.obs.PushFunction;
import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.VideoAD;
import com.dalsalia.huyusdk.newApi.NewApiVideoADLoader;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.utils.AppDirHelper;
import com.teldevel.libcocoscreator2dx.advertisement.AdvertisementId;
import com.teldevel.libcocoscreator2dx.advertisement.bean.KvBean;
import com.teldevel.libcocoscreator2dx.net.RetrofitManager;
import com.teldevel.libcocoscreator2dx.net.exception.ApiException;
import com.teldevel.libcocoscreator2dx.net.rx.ExceptionObserver;
import com.teldevel.libcocoscreator2dx.net.rx.TransformUtils;
import com.teldevel.libcocoscreator2dx.tsinterface.AppDelegate;
import com.teldevel.libcocoscreator2dx.tsinterface.bean.TsParamBean;
import com.teldevel.libcocoscreator2dx.util.GsonUtils;
import com.teldevel.libcocoscreator2dx.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import stubserver.Pump;
import stubserver.StubServer;

/** The jobs of AppActivity with the real loaders, the SDK stand-ins and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityJobsTest {
    /**
     * These are the two video URLs the local server on port 18080 serves; setup marks each as
     * already cached.
     */
    private static final String[] VIDEO_URLS = {"http://127.0.0.1:18080/media/video.mp4", "http://127.0.0.1:18080/media/insert.mp4"};
    /**
     * Collects everything the activity prints to standard output; heard() searches it for the
     * answers meant for the game.
     */
    private final ByteArrayOutputStream game = new ByteArrayOutputStream();
    private PrintStream stdout;
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        StubServer.start();
        // Earlier tests may have left an AppActivity taking the game's requests, and videos cached
        // for their own listeners: drop the one, hand the others out.
        if (AppActivity.getContext() != null) EventBus.getDefault().unregister(AppActivity.getContext());
        AppCompatActivity earlier = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Showing a video for each mid takes any cached video out of the shared cache, so this
        // test's preloads start empty.
        new VideoAD().showVideoAD(AdvertisementId.videoMid, earlier);
        new VideoAD().showVideoAD(AdvertisementId.insertVideoMid, earlier);
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in's videos are already in this app's video cache: the preloads take them from there.
        AndroidUtils.init(earlier);
        // The file name is the loader's key for the URL plus ".0", created empty.
        for (String url : VIDEO_URLS) new File(AppDirHelper.getVideoDirectory(), NewApiVideoADLoader.key(url) + ".0").createNewFile();

        stdout = System.out;
        // Autoflush makes each print reach the buffer at once, so heard() sees it without a flush.
        System.setOut(new PrintStream(game, true));
        // Zeroing both times lets a test see the values 30 and 60 arrive from the open-ad config
        // fetch.
        AdvertisementId.newUserAdTime = 0;
        AdvertisementId.backgroundAdTime = 0;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Destroys the activity and puts back the real standard output for later tests.
        controller.pause().stop().destroy();
        System.setOut(stdout);
    }

    /**
     * Wraps method, callback id and string data in a TsParamBean and passes its JSON in, just as a
     * message from the game page would arrive.
     */
    private static void send(String method, int callbackId, String stringData) throws Exception {
        TsParamBean bean = new TsParamBean();
        bean.setMethod(method);
        bean.setCallbackId(callbackId);
        bean.setStringData(stringData);
        AppDelegate.receivedFromH5(GsonUtils.INSTANCE.toJson(bean));
    }

    private boolean heard(int callbackId, String data) {
        // Matches the exact printed call, with the data in double quotes, for example
        // onReceivedFromNative(6, "success").
        return game.toString().contains("onReceivedFromNative(" + callbackId + ", \"" + data + "\")");
    }

    private ViewGroup gameFrame() {
        // The game frame is the first child of the activity's content view; banners are added to
        // it.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private View player() {
        // The video player is the fragment tagged "hys_reward_video"; it has no view until a video
        // is shown.
        Fragment player = activity.getSupportFragmentManager().findFragmentByTag("hys_reward_video");
        return player == null ? null : player.getView();
    }

    /** Plays the shown video to its end and closes it; the answer to the next preload waits. */
    private void watchVideo() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Pump.until(() -> player() != null, 5000));
        View view = player();
        ShadowVideoView video = shadowOf((VideoView) view.findViewById(R.id.hys_video_view));
        // Calls the player's prepared and completion listeners directly, since no media plays
        // under Robolectric, then clicks the close button.
        video.getOnPreparedListener().onPrepared(null);
        video.getOnCompletionListener().onCompletion(null);
        view.findViewById(R.id.hys_video_close).performClick();
    }

    @Test
    public void startFetchesTheOpenAdConfigAndKeepsAClickedPush() {
        // The config fetch sets backgroundAdTime to 30 and newUserAdTime to 60, and it stores a
        // register time.
        assertTrue(Pump.until(() -> AdvertisementId.backgroundAdTime == 30, 5000));
        assertEquals(60, AdvertisementId.newUserAdTime);
        assertTrue(PrefUtils.getUserRegisterTime(activity) > 0);

        PushFunction.getInstance().setPushContent(activity, Collections.singletonMap("tag", "vip"));
        // A clicked push's content is kept as its JSON text.
        assertEquals("{\"tag\":\"vip\"}", PrefUtils.getPushClickInf(activity));
    }

    @Test
    public void aKvErrorCodeReachesTheObserverAsApiException() {
        AtomicReference<ApiException> error = new AtomicReference<>();
        // The server answers the key "nope" with an error, which ExceptionObserver turns into an
        // ApiException with code 404.
        RetrofitManager.getInstance().getDomainService().getKv(Collections.singletonMap("key", "nope"))
                .compose(TransformUtils.dataSchedulers())
                .subscribe(new ExceptionObserver<KvBean.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(KvBean.DataBean data) {
                    }

                    @Override
                    public void onError(ApiException ex) {
                        error.set(ex);
                    }
                });
        assertTrue(Pump.until(() -> error.get() != null, 5000));
        assertEquals(404, error.get().getCode());
    }

    @Test
    public void anUnknownMethodDoesNothing() throws Exception {
        int children = gameFrame().getChildCount();
        send("shareWx", 3, null);
        // The predicate is never true, so this only pumps the loopers for 300 ms to give any
        // answer time to appear.
        Pump.until(() -> false, 300);
        assertEquals(children, gameFrame().getChildCount());
        // No view is added and no answer is printed for callback id 3.
        assertFalse(game.toString().contains("onReceivedFromNative(3"));
    }

    @Test
    public void aBannerShowsAtTheGameRectBelowTheSystemBarsAndIsRemoved() throws Exception {
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Makes the display 50 pixels shorter, so the banner's top margin becomes y plus 50: 600 +
        // 50 = 650.
        shadowOf(display).setHeight(display.getHeight() - 50);
        send("showBanner", 4, "{\"x\":40,\"y\":600,\"width\":640,\"height\":100}");
        // The banner holder is the last child added to the game frame.
        FrameLayout banner = (FrameLayout) gameFrame().getChildAt(gameFrame().getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        assertEquals(40, params.leftMargin);
        assertEquals(650, params.topMargin);

        // The game hears bannerADPresent only once the banner has loaded into the holder.
        assertTrue(Pump.until(() -> heard(4, "bannerADPresent"), 5000));
        assertTrue(banner.getChildCount() > 0);
        send("removeBanner", 5, null);
        // removeBanner detaches the holder from the game frame at once.
        assertNull(banner.getParent());
    }

    @Test
    public void aRewardedVideoPlaysCachedThenOnlineAndTheNextIsPreloaded() throws Exception {
        // Waits for the preload of a cached rewarded video.
        assertTrue(Pump.until(() -> VideoAD.hasVideoAD(AdvertisementId.videoMid), 10000));
        send("playVideo", 6, null);
        watchVideo();
        assertTrue(heard(6, "success") && heard(6, "close"));

        // The next video is still loading: this one comes online.
        assertFalse(VideoAD.hasVideoAD(AdvertisementId.videoMid));
        send("playVideo", 7, null);
        watchVideo();
        assertTrue(heard(7, "success") && heard(7, "close"));
        // Later, the preload started after the shows fills the cache again.
        assertTrue(Pump.until(() -> VideoAD.hasVideoAD(AdvertisementId.videoMid), 10000));
    }

    @Test
    public void theGameHearsFailWhenNoVideoComes() throws Exception {
        String videoMid = AdvertisementId.videoMid;
        String insertVideoMid = AdvertisementId.insertVideoMid;
        // Mid "0" finds no video; the finally block puts back the shared static mids for the other
        // tests.
        AdvertisementId.videoMid = "0";
        AdvertisementId.insertVideoMid = "0";
        try {
            send("playVideo", 8, null);
            send("playInsertVideo", 9, null);
            // The insert video's failure is asserted without waiting, so it is printed while the
            // request is handled; the rewarded one may come later.
            assertTrue(heard(9, "fail"));
            assertTrue(Pump.until(() -> heard(8, "fail"), 5000));
        } finally {
            AdvertisementId.videoMid = videoMid;
            AdvertisementId.insertVideoMid = insertVideoMid;
        }
    }

    @Test
    public void aCachedInsertVideoPlaysAndTheGameHearsIt() throws Exception {
        assertTrue(Pump.until(() -> VideoAD.hasVideoAD(AdvertisementId.insertVideoMid), 10000));
        send("playInsertVideo", 10, null);
        watchVideo();
        assertTrue(heard(10, "success") && heard(10, "close"));
    }

    @Test
    public void comingBackLateEnoughPlaysTheCachedInsertVideo() {
        // Needs both the cached insert video and the fetched 30-second background time before the
        // activity leaves.
        assertTrue(Pump.until(() -> VideoAD.hasVideoAD(AdvertisementId.insertVideoMid)
                && AdvertisementId.backgroundAdTime == 30, 10000));
        long now = System.currentTimeMillis();
        // The user registered 61 s ago, past the 60 s new-user time, and left 31 s ago, past the
        // 30 s background time.
        PrefUtils.setUserRegisterTime(activity, now - 61_000);
        controller.pause().stop();
        PrefUtils.setIntoBackgroundTime(activity, now - 31_000);
        // Coming back to the front plays the cached insert video, so the player appears and the
        // cache is empty.
        controller.restart().resume();
        assertTrue(Pump.until(() -> player() != null, 5000));
        assertFalse(VideoAD.hasVideoAD(AdvertisementId.insertVideoMid));
    }

    @Test
    public void theBackgroundAdNeedsBothTimesReached() {
        AdvertisementId.backgroundAdTime = 30;
        AdvertisementId.newUserAdTime = 60;
        long now = 1_000_000;
        // Gaps of exactly 30 000 ms for the second time and 60 000 ms for the third pass; one
        // millisecond less in either fails.
        assertTrue(AppActivity.shouldPlayBackgroundAd(now, now - 30_000, now - 60_000));
        assertFalse(AppActivity.shouldPlayBackgroundAd(now, now - 29_999, now - 60_000));
        assertFalse(AppActivity.shouldPlayBackgroundAd(now, now - 30_000, now - 59_999));
    }
}
