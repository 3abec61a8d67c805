package com.dalsalia.huyusdk.base.video;

import com.dalsalia.huyusdk.base.util.ADError;

/**
 * What a loader and its ad tell the entry point; each event names the ad it comes from.
 */
public interface IVideoADListenerWithAD {
    void onAdShow(IVideoAD ad);

    void onAdClose();

    void onVideoComplete(IVideoAD ad);

    void onRewardVerify(IVideoAD ad, boolean videoStatus, int rewardForLimit, String rewardAmount);

    void onAdVideoBarClick(IVideoAD ad);

    void onADLoaded(IVideoAD ad);

    void onNoAD(ADError error);
}
