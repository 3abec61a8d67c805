/*
 * Loads a Sigmob rewarded video through the shared WindRewardedVideoAd instance and relays its
 * events to an IADLoaderCallback and an IVideoADListenerWithAD. For a slot that is not an online
 * video, a main-thread timer reports a timeout unless a load success or load error removes it
 * first. The isTimeOut flag makes results that arrive after the timer has fired be ignored.
 * Online-video slots are finished on preload success instead. The SigmobVideoADIpml built on load
 * is kept in a field so later play, click and close events pass the same object to the listener.
 */
package com.dalsalia.huyusdk.sigmob.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.wind.windad.WindAdError;
import com.wind.windad.WindAdRequest;
import com.wind.windad.rewardedVideo.WindRewardInfo;
import com.wind.windad.rewardedVideo.WindRewardedVideoAd;
import com.wind.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.sigmob.SigmobManager;
import com.dalsalia.huyusdk.utils.SpUtils;

public class SigmobVideoADLoader implements IVideoADLoader {
    /**
     * Bound to the main looper, so the timeout Runnable always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WindRewardedVideoAd mWindRewardedVideoAd;
    private SigmobVideoADIpml mSigmobVideoAD;
    private String mCodeId = "";
    private WindAdRequest mWindAdRequest;

    /**
     * Only the timer sets this and nothing here clears it, so after one timeout this loader drops
     * load results from later calls as well.
     */
    private boolean isTimeOut = false;

    @Override
    public void loadVideoAD(final Activity activity, final ADSlot adSlot, final IADLoaderCallback callback, final IVideoADListenerWithAD videoADListener) {
        // The key joins code id, sid and a suffix, so codeId "a1" with sid "7" gives
        // "a17:lastRequestTime". The same key is rewritten on load success and preload success.
        SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());
        final String appId = adSlot.getAppId();
        mCodeId = adSlot.getCodeId();
        SigmobManager.isSigmobInit(activity, appId, adSlot.getThirdAppKey());
        final long preloadVideoTimeout = adSlot.getPreloadVideoTimeout();

        // Reports the failure to both listener and callback. The ad id "appId|||codeId" has the
        // same form as on the success paths.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isTimeOut = true;
                videoADListener.onNoAD(new ADError("超时"));
                callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), "超时");
            }
        };
        if (!adSlot.isOnlineVideo()) {
            //非线程buffer的情况  需要在定时器里面处理
            mHandler.postDelayed(runnable, preloadVideoTimeout);
        }

        // The listener is set on this shared instance again on every call.
        mWindRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        //设置请求激励视频广告的监听
        mWindRewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                // After the timer has reported a failure, a late success is dropped too.
                if (isTimeOut) {
                    return;
                }
                // Offline slots complete here with the ready flag true, and the pending timer is
                // removed. Online slots were already completed in onVideoAdPreLoadSuccess.
                if (!adSlot.isOnlineVideo()) {
                    mHandler.removeCallbacks(runnable);
                    loadFinish(adSlot.getAppId() + "|||" + adSlot.getCodeId(), callback);
                }
                SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());

            }

            @Override
            public void onVideoAdPlayStart(String s) {
                // This stays silent if the wrapper was never built, for example when no load
                // succeeded on this loader.
                if (null != videoADListener && null != mSigmobVideoAD) {
                    videoADListener.onAdShow(mSigmobVideoAD);
                }
            }

            @Override
            public void onVideoAdPlayEnd(String s) {

            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String s) {

            }

            @Override
            public void onVideoAdClicked(String s) {
                if (null != videoADListener) {
                    videoADListener.onAdVideoBarClick(mSigmobVideoAD);
                }
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                // The reward is reported only for a fully watched video, with the amount 4. Either
                // way, onAdClose comes last.
                if (windRewardInfo.isComplete()) {
                    if (null != videoADListener) {
                        videoADListener.onVideoComplete(mSigmobVideoAD);
                        videoADListener.onRewardVerify(mSigmobVideoAD, true, 4, "sigmob reward");
                        videoADListener.onAdClose();
                    }
                } else {
                    if (null != videoADListener) {
                        videoADListener.onAdClose();
                    }
                }
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String s) {
                if (LogUtil.isLogOn()) {
                    LogUtil.d("sigmob videoAd load onError " + windAdError.getErrorCode() + s);
                }
                // A late error after a timeout is dropped, so the caller never gets two failures.
                // For online slots the removeCallbacks below finds nothing to remove.
                if (isTimeOut) {
                    return;
                }
                mHandler.removeCallbacks(runnable);
                videoADListener.onNoAD(new ADError(windAdError.getErrorCode() + s));
                callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), windAdError.getErrorCode() + s);
            }

            @Override
            public void onVideoAdPreLoadSuccess(String s) {
                if (isTimeOut) {
                    return;
                }
                // Sent on every preload success before the timeout, whether the video is online or
                // not.
                if (callback instanceof IVideoADLoaderCallback) {
                    ((IVideoADLoaderCallback) callback).onADLoaded(adSlot.getAppId() + "|||" + adSlot.getCodeId());
                }

                // Online slots finish here with the ready flag false, and the listener gets the
                // same wrapper object through onADLoaded.
                if (adSlot.isOnlineVideo()) {
                    //线上buffer的需要
                    if (null != videoADListener) {
                        if (mWindRewardedVideoAd != null) {
                            mSigmobVideoAD = new SigmobVideoADIpml(mWindRewardedVideoAd, mCodeId);
                            callback.loadFinish(adSlot.getAppId() + "|||" + adSlot.getCodeId(), mSigmobVideoAD, false);
                            videoADListener.onADLoaded(mSigmobVideoAD);
                        }
                    }
                }
                SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());
            }

            @Override
            public void onVideoAdPreLoadFail(String s) {

            }
        });
        // The request carries only the code id taken from the slot. It must be built after the
        // listener is set, so that no event is missed.
        mWindAdRequest = new WindAdRequest(mCodeId, "", null);
        mWindRewardedVideoAd.loadAd(mWindAdRequest);
    }

    /**
     * Builds the wrapper around the shared ad instance and finishes with the ready flag true.
     * Nothing is reported if either the callback or the ad is null.
     */
    private void loadFinish(String adId, IADLoaderCallback callback) {
        if (callback != null && mWindRewardedVideoAd != null) {
            mSigmobVideoAD = new SigmobVideoADIpml(mWindRewardedVideoAd, mCodeId);
            callback.loadFinish(adId, mSigmobVideoAD, true);
        }
    }

}
