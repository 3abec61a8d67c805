// Stands in for the Sigmob (Wind) ad SDK's reward info (com.wind.windad.rewardedVideo.WindRewardInfo).
package com.wind.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
