// Stands in for the Sigmob (Wind) ad SDK's rewarded video listener.
package com.wind.windad.rewardedVideo;

import com.wind.windad.WindAdError;

public interface WindRewardedVideoAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPreLoadSuccess(String placementId);

    void onVideoAdPreLoadFail(String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdPlayEnd(String placementId);

    void onVideoAdPlayError(WindAdError error, String placementId);

    void onVideoAdClicked(String placementId);

    void onVideoAdClosed(WindRewardInfo rewardInfo, String placementId);

    void onVideoAdLoadError(WindAdError error, String placementId);
}
