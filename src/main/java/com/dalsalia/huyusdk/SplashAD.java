/*
 * Shows a splash ad by trying the mid's sources in order with the same banner loaders BannerAD
 * uses, moving on at each loadFailed and reporting onNoAD when none are left. When the banner
 * presents, a main-thread Handler counts SHOW_TIME down in one-second steps, optionally ticking
 * the remaining milliseconds, and then reports dismissal. A dismiss or a click from the banner
 * itself clears the handler's pending steps, so the timer can no longer report.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;
import com.dalsalia.huyusdk.base.splash.SplashADListener;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.util.List;

/**
 * Splash entry point: loads the splash mid's sources with the banner loaders into the container,
 * then counts the splash down and dismisses it.
 */
public class SplashAD {
    /**
     * Splash length in milliseconds. With 1000 ms steps it gives ticks of 5000, 4000, 3000, 2000
     * and 1000, followed by a dismiss.
     */
    private static final long SHOW_TIME = 5000;
    /**
     * There is one handler per SplashAD, and removeCallbacksAndMessages(null) clears every pending
     * countdown step it holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadSplashAD(Activity activity, ViewGroup container, ADSlot slot, SplashADListener listener) {
        AndroidUtils.init(activity);
        load(activity, container, VideoAD.sources(activity, slot), 0, listener, "没有广告源");
    }

    private void load(final Activity activity, final ViewGroup container, final List<VideoAD.Source> sources,
                      final int index, final SplashADListener listener, String lastError) {
        if (index >= sources.size()) {
            listener.onNoAD(new ADError(lastError));
            return;
        }
        // Declared final so the anonymous listener can pass this source's slot, and with it the
        // showTick setting, to countDown.
        final VideoAD.Source source = sources.get(index);
        BannerAD.bannerLoader(source.platform).loadBannerAD(activity, container, source.slot, new IADLoaderCallback() {
            @Override
            public void loadFinish(String adId, BaseAD ad, boolean preload) {
                IBannerAD bannerAD = (IBannerAD) ad;
                bannerAD.setBannerListener(new BannerListenerWithAD() {
                    @Override
                    public void onADPresent(IBannerAD ad) {
                        listener.onADPresent();
                        countDown(source.slot, listener, SHOW_TIME);
                    }

                    @Override
                    public void onADDismissed() {
                        // Without this, the pending countdown would later report onADDismissed a
                        // second time.
                        handler.removeCallbacksAndMessages(null);
                        listener.onADDismissed();
                    }

                    @Override
                    public void onADClicked(IBannerAD ad) {
                        // The click ends the splash: no more ticks, no dismiss.
                        handler.removeCallbacksAndMessages(null);
                        listener.onADClicked();
                    }
                });
                bannerAD.show(container);
            }

            @Override
            public void loadFailed(String adId, String msg) {
                LogUtil.d("splash source " + adId + " failed: " + msg);
                load(activity, container, sources, index + 1, listener, msg);
            }
        });
    }

    /** Ticks the ms left once a second (when the slot asks for ticks), then dismisses. */
    private void countDown(final ADSlot slot, final SplashADListener listener, final long left) {
        // Dismissal goes straight to the caller's listener; the banner itself gets no call here.
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        // The first tick is sent at present time with the full 5000, and each later one follows a
        // second after the previous.
        if (slot.isShowTick()) {
            listener.onADTick(left);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown(slot, listener, left - 1000);
            }
        }, 1000);
    }
}
