/*
 * Adapts a prepared rewarded-video player fragment to the IVideoAD interface. Setting a listener
 * passes this adapter along as the ad, so callbacks name it. Showing adds the fragment through the
 * activity's support fragment manager. The lifecycle hooks do nothing, and onBackPressed returns
 * false, leaving back handling to the host.
 */
package com.dalsalia.huyusdk.newApi;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.fm.NewApiRewardVideoAD;

/**
 * A loaded new-API rewarded video; showing it opens the player.
 */
public class NewApiVideoADImpl extends BaseAD implements IVideoAD {
    private final NewApiRewardVideoAD rewardVideoAD;

    public NewApiVideoADImpl(NewApiRewardVideoAD rewardVideoAD) {
        this.rewardVideoAD = rewardVideoAD;
    }

    @Override
    public void setVideoADListener(IVideoADListenerWithAD videoADListener) {
        rewardVideoAD.setVideoADListener(this, videoADListener);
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
        // The activity must be a FragmentActivity for this cast; every show uses the same fixed
        // fragment tag.
        rewardVideoAD.show(((FragmentActivity) activity).getSupportFragmentManager(), "hys_reward_video");
    }
}
