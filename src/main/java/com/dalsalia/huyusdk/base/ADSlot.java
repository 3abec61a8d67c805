/*
 * Carries one ad request's settings. Callers set the request fields through Builder, which writes
 * straight into a single ADSlot. copy makes a shallow clone, and the per-source setters for
 * codeId, sid, appId and thirdAppKey then adjust that clone, while the timeouts carry over at
 * their field defaults.
 */
package com.dalsalia.huyusdk.base;

/**
 * One ad request. The caller fills it through the Builder; the entry points copy it once per ad
 * source and set that source's codeId, sid, appId and thirdAppKey on the copy.
 */
public class ADSlot implements Cloneable {
    /**
     * The appId each source gets when the source JSON leaves it out.
     */
    private String appId;
    /**
     * Fallback for thirdAppKey when a source gives no appKey.
     */
    private String appKey;
    /**
     * Key into the ad-source JSON and into VideoAD's video cache.
     */
    private String mid;
    private String gameUserId;
    private String gameAppId;
    private String userID;
    private String oaId;
    /**
     * Fallback for sid when a source gives none; it is 0 unless the Builder sets it.
     */
    private int spotId;
    private int imageWidth;
    private int imageHeight;
    private float expressWidth;
    private float expressHeight;
    private String xlDeviceId;
    /**
     * When true, SplashAD reports a tick each second of its countdown.
     */
    private boolean showTick;
    private boolean onlineVideo;
    private boolean supportDeepLink;
    private int orientation;
    /**
     * One ad per request unless the Builder sets another count.
     */
    private int adCount = 1;
    private int rewardAmount;
    private String rewardName;

    /**
     * These per-source ids are set on each copy, so a slot straight from the Builder holds null or
     * 0 in them.
     */
    private String codeId;
    private int sid;
    private String thirdAppKey;
    /** ms a banner waits for its image */
    private long timeout = 3000;
    /** ms a preloaded video (or a news feed) may take */
    private long preloadVideoTimeout = 15000;
    /** ms an online video may take */
    private long videoWaitTime = 5000;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getMid() {
        return mid;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public int getSpotId() {
        return spotId;
    }

    public boolean isShowTick() {
        return showTick;
    }

    public boolean isOnlineVideo() {
        return onlineVideo;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getThirdAppKey() {
        return thirdAppKey;
    }

    public void setThirdAppKey(String thirdAppKey) {
        this.thirdAppKey = thirdAppKey;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getPreloadVideoTimeout() {
        return preloadVideoTimeout;
    }

    public long getVideoWaitTime() {
        return videoWaitTime;
    }

    /** A copy for one ad source; the caller's slot stays as it was. */
    public ADSlot copy() {
        try {
            return (ADSlot) clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * Each setter writes into the one slot and returns this for chaining.
     */
    public static class Builder {
        private final ADSlot slot = new ADSlot();

        public Builder setAppId(String appId) {
            slot.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            slot.appKey = appKey;
            return this;
        }

        public Builder setMid(String mid) {
            slot.mid = mid;
            return this;
        }

        public Builder setGameUserId(String gameUserId) {
            slot.gameUserId = gameUserId;
            return this;
        }

        public Builder setGameAppId(String gameAppId) {
            slot.gameAppId = gameAppId;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setOaId(String oaId) {
            slot.oaId = oaId;
            return this;
        }

        public Builder setSpotId(int spotId) {
            slot.spotId = spotId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setXLDeviceId(String xlDeviceId) {
            slot.xlDeviceId = xlDeviceId;
            return this;
        }

        public Builder setShowTick(boolean showTick) {
            slot.showTick = showTick;
            return this;
        }

        public Builder setOnlineVideo(boolean onlineVideo) {
            slot.onlineVideo = onlineVideo;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        /**
         * Returns the Builder's own slot rather than a copy, so setters called after build, or a
         * second build, act on the same object.
         */
        public ADSlot build() {
            return slot;
        }
    }
}
