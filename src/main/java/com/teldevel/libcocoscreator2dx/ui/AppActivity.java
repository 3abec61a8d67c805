/*
 * Hosts the game and connects the game's script to the ad and push code. onCreate shows the splash
 * over an empty game frame, fills GameAppId from stored and device values, and records a
 * first-launch time. It also fetches the background-ad config, preloads both video ads, starts
 * push and subscribes to EventBus. onTsParam then dispatches script requests by method name on the
 * main thread, while onStop and onStart time each trip to the background so that a return can play
 * the interstitial video.
 */
package com.teldevel.libcocoscreator2dx.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alririo.api.push.obs.PushFunction;
import com.alririo.api.push.obs.PushObserver;
import com.alririo.api.push.sdk.AbstractUmengPush;
import com.alririo.api.push.sdk.AbstractXiaomiPush;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.teldevel.libcocoscreator2dx.advertisement.AdvertisementId;
import com.teldevel.libcocoscreator2dx.advertisement.GetOpenAdConfig;
import com.teldevel.libcocoscreator2dx.advertisement.banner.BannerAd;
import com.teldevel.libcocoscreator2dx.advertisement.video.VideoAd;
import com.teldevel.libcocoscreator2dx.tsinterface.bean.TsParamBean;
import com.teldevel.libcocoscreator2dx.util.DeviceIDUtil;
import com.teldevel.libcocoscreator2dx.util.GameAppId;
import com.teldevel.libcocoscreator2dx.util.GsonUtils;
import com.teldevel.libcocoscreator2dx.util.PrefUtils;
import com.teldevel.libcocoscreator2dx.util.SharePrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The program's start: the game frame (where the engine's view goes) with the splash over it. It
 * starts the SDKs and runs the requests of the game's script that AppDelegate posts.
 */
public class AppActivity extends AppCompatActivity {

    /**
     * Read through getContext by code outside the activity; it is null before the first onCreate
     * and after this activity is destroyed.
     */
    private static AppActivity instance;

    private FrameLayout gameFrame;
    private final BannerAd bannerAd = new BannerAd();
    /**
     * True between onStop and the next onStart, so onStart can tell a return from the background
     * apart from the first start.
     */
    private boolean stopped;

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        gameFrame = new FrameLayout(this);
        setContentView(gameFrame);
        // The splash goes onto android.R.id.content, on top of the game frame that setContentView
        // placed there.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SplashFragment()).commit();

        // AndroidUtils and SharePrefs get their context before the SharePrefs reads just below.
        AndroidUtils.init(this);
        SharePrefs.init(this);
        // userId falls back to "0" when none is stored.
        GameAppId.userId = (String) SharePrefs.get("userId", "0");
        GameAppId.appId = (String) SharePrefs.get("appId", "");
        GameAppId.uuid = DeviceIDUtil.getDeviceId(this);
        GameAppId.oaid = PrefUtils.getOaid(this);
        // Zero means no register time is stored yet, so the first launch records now; later
        // launches keep that time, and shouldPlayBackgroundAd measures user age from it.
        if (PrefUtils.getUserRegisterTime(this) == 0) {
            PrefUtils.setUserRegisterTime(this, System.currentTimeMillis());
        }

        // Preloading here means a video may already be cached when playVideo or a return from the
        // background asks for one.
        GetOpenAdConfig.INSTANCE.openAdConfig();
        VideoAd.Companion.getInstance().preloadVideoAd(this);
        VideoAd.Companion.getInstance().preloadInsertVideoAd(this);

        AbstractUmengPush.init(this, "", false);
        AbstractXiaomiPush.init(this);
        PushFunction.getInstance().addObserver(new PushObserver() {
            @Override
            public void pushOnClick(Context context, Object obj) {
                // A push click is stored as JSON for later reading; the token callback does
                // nothing.
                PrefUtils.setPushClickInf(context, GsonUtils.INSTANCE.toJson(obj));
            }

            @Override
            public void initToken(Context context, String token) {
            }
        });

        // Subscribing makes onTsParam receive TsParamBean events posted on the default bus;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back from the background (fragments can be shown again from here on).
        if (stopped && shouldPlayBackgroundAd(System.currentTimeMillis(), PrefUtils.getIntoBackgroundTime(this), PrefUtils.getUserRegisterTime(this))) {
            VideoAd.Companion.getInstance().playInsertVideo();
        }
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        // The time is kept in preferences rather than a field and is read back through PrefUtils
        // in onStart.
        PrefUtils.setIntoBackgroundTime(this, System.currentTimeMillis());
    }

    /**
     * The background ad plays after at least backgroundAdTime seconds away, for a user registered
     * at least newUserAdTime seconds ago (times in ms).
     */
    static boolean shouldPlayBackgroundAd(long now, long intoBackgroundTime, long userRegisterTime) {
        // With backgroundAdTime 30 and newUserAdTime 86400, a return after 45000 ms away plays the
        // ad only if the user registered at least 86400000 ms ago; multiplying by 1000L keeps the
        // arithmetic in long.
        return now - intoBackgroundTime >= AdvertisementId.backgroundAdTime * 1000L
                && now - userRegisterTime >= AdvertisementId.newUserAdTime * 1000L;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTsParam(TsParamBean bean) {
        // equals is called on the literals, so a null or unknown method matches no branch and is
        // ignored.
        String method = bean.getMethod();
        if ("showBanner".equals(method)) {
            bannerAd.getBanner(this, gameFrame, bean);
        } else if ("removeBanner".equals(method)) {
            bannerAd.removeBannerAd();
        } else if ("playVideo".equals(method)) {
            VideoAd.Companion.getInstance().playVideoAd(this, bean);
        } else if ("playInsertVideo".equals(method)) {
            VideoAd.Companion.getInstance().playInsertVideo(this, bean);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cleared only if it still points here, so a newer instance is not wiped when an older one
        // is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
