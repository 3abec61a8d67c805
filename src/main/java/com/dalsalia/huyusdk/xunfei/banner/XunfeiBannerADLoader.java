/*
 * Loads an iFlytek banner into a container and then serves as the loaded banner ad itself.
 * loadBannerAD records the request time, creates the banner view, puts it in the container and
 * starts loading with a listener. The load result goes to the loader callback, while exposure,
 * click and close events go to whatever listener setBannerListener stored. show puts the same
 * banner view into a container and displays it, so it has an effect only after loadBannerAD has
 * created the view.
 */
package com.dalsalia.huyusdk.xunfei.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYAdListener;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;
import com.dalsalia.huyusdk.base.banner.IBannerADLoader;
import com.dalsalia.huyusdk.utils.SpUtils;
import com.dalsalia.huyusdk.xunfei.XunfeiManager;

public class XunfeiBannerADLoader extends BaseAD implements IBannerADLoader, IBannerAD {

    IFLYBannerAd bannerAd;
    private BannerListenerWithAD mBannerListener;

    @Override
    public void loadBannerAD(final Activity activity, final ViewGroup container, final ADSlot adSlot, final IADLoaderCallback callback) {
        // Stores the current time under the key codeId + sid + ":lastRequestTime"; onAdReceive
        // writes the same key again, so after a successful load it holds the receive time.
        SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());
        XunfeiManager.isXunFeiInit(activity);
        bannerAd = IFLYBannerAd.createBannerAd(activity, adSlot.getCodeId());
        bannerAd.setParameter("oaid", "");
        // The container is emptied first so that it holds only this banner view.
        container.removeAllViews();
        container.addView(bannerAd);
        IFLYAdListener adListener = new IFLYAdListener() {
            @Override
            public void onAdReceive() {
                if (callback != null) {
                    // The key is appId, "|||" and codeId joined, so appId "a1" and codeId "c2"
                    // give "a1|||c2"; the loader itself is passed as the loaded ad.
                    callback.loadFinish(adSlot.getAppId() + "|||" + adSlot.getCodeId(), XunfeiBannerADLoader.this, true);
                }
                SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());
            }

            @Override
            public void onAdFailed(AdError adError) {
                if (callback != null) {
                    callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), "加载讯飞banner失败" + adError.getErrorCode() + ":" + adError.getErrorDescription());
                }
            }

            @Override
            public void onAdExposure() {
                // mBannerListener stays null until setBannerListener is called, so events that
                // arrive before that are dropped.
                if (mBannerListener != null) {
                    mBannerListener.onADPresent(XunfeiBannerADLoader.this);
                }
            }

            @Override
            public void onAdClose() {
                if (mBannerListener != null) {
                    mBannerListener.onADDismissed();
                }
                // The banner is destroyed when it closes, but the field keeps its reference.
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
            }

            @Override
            public void onAdClick() {
                if (mBannerListener != null) {
                    mBannerListener.onADClicked(XunfeiBannerADLoader.this);
                }
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        };

        bannerAd.loadAd(adListener);

    }


    @Override
    public void show(ViewGroup bannerContainer) {
        // Does nothing until loadBannerAD has assigned bannerAd; the target container is cleared
        // before the view is added.
        if (bannerAd != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerAd);
            bannerAd.showAd();
        }
    }


    @Override
    public void setBannerListener(BannerListenerWithAD bannerListener) {
        mBannerListener = bannerListener;
    }
}
