package com.dalsalia.huyusdk.youdao.video;

import android.app.Activity;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.youdao.sdk.video.YouDaoVideo;

/**
 * One Youdao video. Its events reach the listener that YouDaoVideoADLoader set on the video, so
 * setVideoADListener and the lifecycle hooks do nothing; only a loaded video plays.
 */
public class YouDaoVideoADImpl extends BaseAD implements IVideoAD {
    private final YouDaoVideo mYouDaoVideo;
    private final boolean isLoaded;

    public YouDaoVideoADImpl(YouDaoVideo youDaoVideo, boolean isLoaded) {
        mYouDaoVideo = youDaoVideo;
        this.isLoaded = isLoaded;
    }

    @Override
    public void setVideoADListener(IVideoADListenerWithAD videoADListener) {
    }

    @Override
    public void setShowDownLoadBar(boolean showDownLoadBar) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void showVideoAD(Activity activity) {
        if (isLoaded) mYouDaoVideo.play(activity);
    }
}
