package com.dalsalia.huyusdk.sigmob.video;

import android.app.Activity;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.wind.windad.WindAdRequest;
import com.wind.windad.rewardedVideo.WindRewardedVideoAd;

/**
 * The shared Wind ad for one code id. Its events reach the listener that SigmobVideoADLoader set on
 * the shared ad, so setVideoADListener and the lifecycle hooks do nothing.
 */
public class SigmobVideoADIpml extends BaseAD implements IVideoAD {
    private final WindRewardedVideoAd mWindRewardedVideoAd;
    private final String mCodeId;

    public SigmobVideoADIpml(WindRewardedVideoAd windRewardedVideoAd, String codeId) {
        mWindRewardedVideoAd = windRewardedVideoAd;
        mCodeId = codeId;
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
        mWindRewardedVideoAd.show(activity, new WindAdRequest(mCodeId, "", null));
    }
}
