// Stands in for the iFLYTEK ad SDK's banner view (com.iflytek.voiceads.IFLYBannerAd).
package com.iflytek.voiceads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYAdListener;

public class IFLYBannerAd extends View {
    private final String adUnitId;
    private IFLYAdListener listener;
    private boolean destroyed;

    private IFLYBannerAd(Activity activity, String adUnitId) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public static IFLYBannerAd createBannerAd(Activity activity, String adUnitId) {
        return new IFLYBannerAd(activity, adUnitId);
    }

    public void setParameter(String key, Object value) {
    }

    /** Answers after a post; a click on the view is the ad's click. */
    public void loadAd(IFLYAdListener listener) {
        this.listener = listener;
        setOnClickListener(v -> listener.onAdClick());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!IFLYAdSDK.started || adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailed(new AdError(1, "no ad unit id"));
                return;
            }
            listener.onAdReceive();
        });
    }

    /** Plays the banner's events: exposure, then close; a destroyed banner shows nothing. */
    public void showAd() {
        if (destroyed) return;
        listener.onAdExposure();
        listener.onAdClose();
    }

    public void destroy() {
        destroyed = true;
    }
}
