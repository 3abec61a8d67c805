// Stands in for the Youdao ad SDK's reward video (com.youdao.sdk.video.YouDaoVideo).
package com.youdao.sdk.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.youdao.sdk.YouDaoAdSDK;
import com.youdao.sdk.natives.NativeErrorCode;
import com.youdao.sdk.natives.NativeResponse;
import com.youdao.sdk.natives.RequestParameters;

public class YouDaoVideo {
    private final String placementId;
    private final YouDaoVideoListener listener;
    private YouDaoVideoEventListener eventListener;
    private VideoAd videoAd;

    public YouDaoVideo(String placementId, String userId, Context context, YouDaoVideoListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setmYouDaoVideoEventListener(YouDaoVideoEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Answers after a post: the ad, titled "YouDao：" + placement id, is loaded and then ready. */
    public void loadAd(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!YouDaoAdSDK.isStarted() || placementId == null || placementId.isEmpty()) {
                listener.onFail(NativeErrorCode.NO_AD_UNIT_ID);
                return;
            }
            // The ad is built here with no request, unlike the real SDK, which fetches it.
            videoAd = new VideoAd(new NativeResponse("YouDao：" + placementId));
            listener.onSuccess(videoAd);
            eventListener.onReady(videoAd);
        });
    }

    /** Plays the loaded video: start, impression, end, close. */
    public void play(Activity activity) {
        // All four events fire at once and the activity goes unused, unlike the real SDK, which
        // shows the video first.
        eventListener.onPlayStart(videoAd);
        eventListener.onImpression(videoAd);
        eventListener.onPlayEnd(videoAd, "");
        eventListener.onClosed(videoAd);
    }

    /** Nothing is held. */
    public void destroy() {
    }

    public interface YouDaoVideoListener {
        void onFail(NativeErrorCode errorCode);

        void onSuccess(VideoAd videoAd);
    }

    public interface YouDaoVideoEventListener {
        void onReady(VideoAd videoAd);

        void onError(VideoAd videoAd, NativeErrorCode errorCode);

        void onPlayStart(VideoAd videoAd);

        void onPlayStop(VideoAd videoAd);

        void onPlayEnd(VideoAd videoAd, String message);

        void onImpression(VideoAd videoAd);

        void onClick(VideoAd videoAd);

        void onClosed(VideoAd videoAd);
    }
}
