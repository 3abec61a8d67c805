/*
 * Wraps one Kuaishou full-screen video ad behind IVideoAD and turns the ad's interaction callbacks
 * into IVideoADListenerWithAD events that pass this wrapper as the ad. setVideoADListener has to
 * run before showVideoAD for playback events to reach the listener. showVideoAD does nothing
 * unless the ad reports itself enabled. The download-bar, back-press and lifecycle hooks do no
 * work.
 */
package com.dalsalia.huyusdk.ks.video

import android.app.Activity

import com.kwad.sdk.export.i.KsFullScreenVideoAd
import com.dalsalia.huyusdk.base.BaseAD
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.video.IVideoAD
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD

class KsFullScreenVideoImpl(private val ad: KsFullScreenVideoAd) : BaseAD(), IVideoAD {
    override fun setVideoADListener(videoADListener: IVideoADListenerWithAD?) {
        ad.setFullScreenVideoAdInteractionListener(object :
            KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onPageDismiss() {
                videoADListener?.onAdClose()
            }

            override fun onVideoPlayError(code: Int, extra: Int) {
                // A playback error is reported as no ad, with both numbers in the message; for
                // example, code 2 and extra 5 give "code:2, extra:5".
                videoADListener?.onNoAD(ADError("code:$code, extra:$extra"))
            }

            override fun onVideoPlayEnd() {
                videoADListener?.onVideoComplete(this@KsFullScreenVideoImpl)
                // When playback ends, the wrapper reports completion first and then reward
                // verification with false, 100 and an empty string.
                videoADListener?.onRewardVerify(this@KsFullScreenVideoImpl, false, 100, "")
            }

            override fun onVideoPlayStart() {
                videoADListener?.onAdShow(this@KsFullScreenVideoImpl)
            }

            override fun onSkippedVideo() {
                videoADListener?.onAdClose()
            }

            override fun onAdClicked() {
                videoADListener?.onAdVideoBarClick(this@KsFullScreenVideoImpl)
            }
        })
    }

    override fun setShowDownLoadBar(showDownLoadBar: Boolean) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun showVideoAD(activity: Activity) {
        if (ad.isAdEnable) ad.showFullScreenVideoAd(activity, null)
    }
}
