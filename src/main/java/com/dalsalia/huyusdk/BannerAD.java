/*
 * Loads a banner through a chain of ad sources. The sources for the slot's mid are tried in order,
 * each with the loader its platform names, and the next source starts only from the previous one's
 * loadFailed. The first banner that finishes gets an adapter listener that forwards present,
 * dismiss and click to the caller without the ad object, and is then shown in the container. When
 * the list runs out, the caller gets onNoAD with the last failure message.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.BannerListener;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;
import com.dalsalia.huyusdk.base.banner.IBannerADLoader;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.newApi.NewApiBannerADLoader;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.xunfei.banner.XunfeiBannerADLoader;

import java.util.List;

/**
 * Banner entry point: tries the sources of the slot's mid in order and shows the first banner
 * that loads in the container.
 */
public class BannerAD {

    public void loadBannerAD(Activity activity, ViewGroup container, ADSlot slot, BannerListener listener) {
        AndroidUtils.init(activity);
        // Index 0 starts the chain. The default message reaches onNoAD only when the mid has no
        // sources.
        load(activity, container, VideoAD.sources(activity, slot), 0, listener, "没有广告源");
    }

    private void load(final Activity activity, final ViewGroup container, final List<VideoAD.Source> sources,
                      final int index, final BannerListener listener, String lastError) {
        // Example: with two sources that both fail, index reaches 2 and onNoAD carries the second
        // source's message.
        if (index >= sources.size()) {
            listener.onNoAD(new ADError(lastError));
            return;
        }
        VideoAD.Source source = sources.get(index);
        bannerLoader(source.platform).loadBannerAD(activity, container, source.slot, new IADLoaderCallback() {
            @Override
            public void loadFinish(String adId, BaseAD ad, boolean preload) {
                IBannerAD bannerAD = (IBannerAD) ad;
                bannerAD.setBannerListener(new BannerListenerWithAD() {
                    @Override
                    public void onADPresent(IBannerAD ad) {
                        listener.onADPresent();
                    }

                    @Override
                    public void onADDismissed() {
                        listener.onADDismissed();
                    }

                    @Override
                    public void onADClicked(IBannerAD ad) {
                        listener.onADClicked();
                    }
                });
                bannerAD.show(container);
            }

            @Override
            public void loadFailed(String adId, String msg) {
                LogUtil.d("banner source " + adId + " failed: " + msg);
                // The recursion runs from inside the loader's callback, so each source is tried
                // only after the one before it has reported failure.
                load(activity, container, sources, index + 1, listener, msg);
            }
        });
    }

    /**
     * SplashAD shares this method. An unknown platform throws IllegalArgumentException out of
     * load, including when the call comes from a previous source's loadFailed.
     */
    static IBannerADLoader bannerLoader(String platform) {
        switch (platform) {
            case "newApi":
                return new NewApiBannerADLoader();
            case "xunfei":
                return new XunfeiBannerADLoader();
            default:
                throw new IllegalArgumentException("no banner loader for " + platform);
        }
    }
}
