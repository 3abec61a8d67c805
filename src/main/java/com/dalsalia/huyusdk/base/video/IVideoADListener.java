package com.dalsalia.huyusdk.base.video;

import com.dalsalia.huyusdk.base.util.ADError;

/**
 * What the caller of VideoAD hears about its video.
 */
public interface IVideoADListener {
    void onAdShow();

    void onAdClose();

    void onVideoComplete();

    void onRewardVerify(boolean videoStatus, int rewardForLimit, String rewardAmount);

    void onAdVideoBarClick();

    void onADLoaded(IVideoAD iVideoAD);

    void onNoAD(ADError error);

    void onADCached();
}
