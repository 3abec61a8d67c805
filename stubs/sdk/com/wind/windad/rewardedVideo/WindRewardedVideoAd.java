// Stands in for the Sigmob (Wind) ad SDK's shared rewarded video ad (com.wind.windad.rewardedVideo.WindRewardedVideoAd).
package com.wind.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.wind.windad.WindAdError;
import com.wind.windad.WindAdRequest;
import com.wind.windad.WindAdSDK;

/** One shared object; its one listener hears every load and show. */
public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Answers after a post, to the listener set at that time: the ad data, then the video. */
    public void loadAd(WindAdRequest request) {
        String placementId = request.getPlacementId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!WindAdSDK.hasIds() || placementId == null || placementId.isEmpty()) {
                listener.onVideoAdLoadError(new WindAdError(1), placementId);
                return;
            }
            listener.onVideoAdPreLoadSuccess(placementId);
            listener.onVideoAdLoadSuccess(placementId);
        });
    }

    /** Plays the whole video: start, end, close with a finished reward. */
    public void show(Activity activity, WindAdRequest request) {
        String placementId = request.getPlacementId();
        listener.onVideoAdPlayStart(placementId);
        listener.onVideoAdPlayEnd(placementId);
        listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
    }
}
