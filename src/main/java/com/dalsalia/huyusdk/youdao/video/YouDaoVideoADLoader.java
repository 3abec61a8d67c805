/*
 * Loads a Youdao reward video for a slot and reports the outcome through both the loader callback
 * and the video listener. loadVideoAD records the request time, arms a timeout when the slot is
 * not an online video, and builds the YouDaoVideo with a load listener and an event listener. It
 * sends the request only if the static isLoading flag is clear. onReady ends the load: for online
 * video it wraps the ad and hands it to the callback and the listener, otherwise it cancels the
 * timeout and calls loadFinish. Later playback events reach the listener together with the
 * YouDaoVideoADImpl wrapper built at that point.
 */
package com.dalsalia.huyusdk.youdao.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.utils.SpUtils;
import com.dalsalia.huyusdk.youdao.util.YouDaoUtils;
import com.youdao.sdk.natives.NativeErrorCode;
import com.youdao.sdk.natives.RequestParameters;
import com.youdao.sdk.video.VideoAd;
import com.youdao.sdk.video.YouDaoVideo;

import java.util.Map;

public class YouDaoVideoADLoader implements IVideoADLoader {

    private YouDaoVideo rewardVideoAd = null;
    private YouDaoVideoADImpl youDaoVideoAD = null;
    /**
     * Set by onImpression and checked in onPlayEnd, so a play end with no impression reports no
     * reward.
     */
    private boolean isShown = false;
    /**
     * Set true by onSuccess and false by onFail; its value at wrapping time is passed into
     * YouDaoVideoADImpl.
     */
    private boolean isLoaded = false;
    /**
     * This flag is static, so it is shared by every loader instance. While it is set, no instance
     * calls loadAd. onSuccess, onFail and the timeout clear it.
     */
    private static boolean isLoading = false;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the timeout runnable and never cleared here, so once the timeout fires this
     * instance ignores any later onFail, onReady and onError.
     */
    private boolean isTimeOut = false;

    @Override
    public void loadVideoAD(final Activity activity, final ADSlot adSlot, final IADLoaderCallback callback, final IVideoADListenerWithAD videoADListener) {

        SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());
        final String spotId = adSlot.getCodeId();
        YouDaoUtils.isYoudaoSDKInit(activity);
        // Used as the postDelayed delay, in milliseconds.
        long mPreloadVideoTimeout = adSlot.getPreloadVideoTimeout();

        // Reports the failure to both listener and callback, and clears isLoading so that a later
        // load is not refused.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isTimeOut = true;
                isLoading = false;
                videoADListener.onNoAD(new ADError("超时"));
                callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), "超时");
            }
        };
        // Online videos get no timeout, so they wait for onReady, onFail or onError.
        if (!adSlot.isOnlineVideo()) {
            //预加载超时限制
            mHandler.postDelayed(runnable, mPreloadVideoTimeout);
        }

        rewardVideoAd = new YouDaoVideo(spotId, adSlot.getGameUserId(), activity, new YouDaoVideo.YouDaoVideoListener() {
            @Override
            public void onFail(NativeErrorCode errorCode) {
                if (isTimeOut) {
                    return;
                }
                // The timeout is removed first so that it cannot report a second failure.
                mHandler.removeCallbacks(runnable);
                if (videoADListener != null) {
                    videoADListener.onNoAD(new ADError(errorCode.getCode() + ""));
                }
                isLoaded = false;
                isLoading = false;
                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                }
                if (callback != null) {
                    callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), errorCode.getCode() + "");
                }
            }

            @Override
            public void onSuccess(VideoAd videoAd) {
                // onSuccess only records state; the ad is handed out from onReady.
                isLoaded = true;
                isLoading = false;
                Log.e("youdao_video", "onSuccess");
            }
        });
        YouDaoVideo.YouDaoVideoEventListener youdaoVideoEventListener = new YouDaoVideo.YouDaoVideoEventListener() {
            @Override
            public void onReady(VideoAd videoAd) {
                // A video ready after the timeout is dropped: the failure has been reported.
                if (isTimeOut) {
                    return;
                }
                // onADLoaded is sent only to callbacks that implement IVideoADLoaderCallback,
                // before either branch below runs.
                if (callback instanceof IVideoADLoaderCallback) {
                    ((IVideoADLoaderCallback) callback).onADLoaded(adSlot.getAppId() + "|||" + adSlot.getCodeId());
                }
                // The online branch passes false to loadFinish and tells the listener at once; the
                // preload branch passes true through loadFinish and does not call the listener's
                // onADLoaded.
                if (adSlot.isOnlineVideo()) {
                    if (videoADListener != null && rewardVideoAd != null) {
                        youDaoVideoAD = new YouDaoVideoADImpl(rewardVideoAd, isLoaded);
                        callback.loadFinish(adSlot.getAppId() + "|||" + adSlot.getCodeId(), youDaoVideoAD, false);
                        videoADListener.onADLoaded(youDaoVideoAD);
                    }
                } else {
                    mHandler.removeCallbacks(runnable);
                    loadFinish(adSlot.getAppId() + "|||" + adSlot.getCodeId(), callback);
                }
                // Overwrites the request time with the time the video became ready.
                SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());
            }


            @Override
            public void onError(VideoAd videoAd, NativeErrorCode errorCode) {
                if (isTimeOut) {
                    return;
                }
                mHandler.removeCallbacks(runnable);
                if (videoADListener != null) {
                    videoADListener.onNoAD(new ADError(errorCode.getCode() + ""));
                    callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), errorCode.toString());
                }
                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                }
            }

            @Override
            public void onPlayStart(VideoAd videoAd) {
                Log.e("youdao_video", "playStart");
            }

            @Override
            public void onPlayStop(VideoAd videoAd) {
                Log.e("youdao_video", "playStop");
            }

            @Override
            public void onPlayEnd(VideoAd videoAd, String message) {
                // Passes the fixed arguments true, 3 and "youdao" to onRewardVerify, then reports
                // completion.
                if (isShown) {
                    if (videoADListener != null && youDaoVideoAD != null) {
                        videoADListener.onRewardVerify(youDaoVideoAD, true, 3, "youdao");
                        videoADListener.onVideoComplete(youDaoVideoAD);
                    }
                    Log.e("youdao_video", "playEnd");
                }
            }

            @Override
            public void onImpression(VideoAd videoAd) {
                // Set before the null checks, so the reward in onPlayEnd depends only on an
                // impression having occurred.
                isShown = true;
                if (videoADListener != null && youDaoVideoAD != null) {
                    if (videoAd != null && videoAd.getNativeResponse() != null) {
                        Map<String, Object> extra = youDaoVideoAD.getExtra();
                        if (extra != null) {
                            String title = videoAd.getNativeResponse().getTitle();
                            // Splits on the full-width colon "：", storing the first part as
                            // "title" and the second as "desc"; "Game：Play now" gives "Game" and
                            // "Play now", a title with no colon is stored whole as "title", and
                            // parts after the second are dropped.
                            String[] split = title.split("：");
                            if (split.length > 0) {
                                extra.put("title", split[0]);
                                if (split.length > 1) {
                                    extra.put("desc", split[1]);
                                }
                            }
                            extra.put("image_url", videoAd.getNativeResponse().getMainImageUrl());
                            extra.put("download_url", videoAd.getNativeResponse().getClickDestinationUrl());
                            // The same map that getExtra returned is written back with the new
                            // entries.
                            youDaoVideoAD.setExtra(extra);
                        }
                    }
                    videoADListener.onAdShow(youDaoVideoAD);
                }
                Log.e("youdao_video", "impression");
            }

            @Override
            public void onClick(VideoAd videoAd) {
                if (videoADListener != null && youDaoVideoAD != null) {
                    videoADListener.onAdVideoBarClick(youDaoVideoAD);
                }
                Log.e("youdao_video", "click");
            }

            @Override
            public void onClosed(VideoAd videoAd) {
                if (videoADListener != null) {
                    videoADListener.onAdClose();
                }
                // Destroyed on close, whether or not the video was played to the end.
                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                }
                Log.e("youdao_video", "close");
            }
        };

        rewardVideoAd.setmYouDaoVideoEventListener(youdaoVideoEventListener);
        // The request is built with a null location.
        RequestParameters requestParameters = new RequestParameters.Builder().location(null).build();
        // Skipped while any instance has a request in flight: this call issues no request of its
        // own and fails at once.
        if (!isLoading) {
            rewardVideoAd.loadAd(requestParameters);
            // Set after loadAd returns; it is cleared by onSuccess, onFail or the timeout, but not
            // by onError.
            isLoading = true;
        } else {
            // For preload slots the timeout was already posted above, so it is removed here to
            // avoid reporting a second failure.
            mHandler.removeCallbacks(runnable);
            videoADListener.onNoAD(new ADError("正在加载"));
            callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), "正在加载");
        }
    }


    /**
     * Wraps the ad with isLoaded as it stands when onReady fires and passes true to loadFinish; it
     * does nothing if the callback is null or no YouDaoVideo exists.
     */
    private void loadFinish(String adInstanceKey, IADLoaderCallback callback) {
        if (callback != null && rewardVideoAd != null) {
            youDaoVideoAD = new YouDaoVideoADImpl(rewardVideoAd, isLoaded);
            callback.loadFinish(adInstanceKey, youDaoVideoAD, true);
        }
    }
}
