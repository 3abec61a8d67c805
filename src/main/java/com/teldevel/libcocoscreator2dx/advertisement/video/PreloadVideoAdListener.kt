package com.teldevel.libcocoscreator2dx.advertisement.video

import com.teldevel.libcocoscreator2dx.tsinterface.MessageSenderToTS
import com.teldevel.libcocoscreator2dx.ui.AppActivity
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.video.IVideoAD
import com.dalsalia.huyusdk.base.video.IVideoADListener

/**
 * Listener of a cached rewarded video: tells the game's latest playVideo request about the reward
 * and the close, and preloads the next video after a close.
 */
open class PreloadVideoAdListener(private val videoAd: VideoAd) : IVideoADListener {

    protected fun sendToGame(data: String) {
        videoAd.tsParamBean?.let { bean ->
            MessageSenderToTS.sendSuccessMessage(bean.callbackId, data)
        }
    }

    override fun onAdShow() {
    }

    override fun onAdClose() {
        sendToGame("close")
        (AppActivity.getContext() as? AppActivity)?.let { videoAd.preloadVideoAd(it) }
    }

    override fun onVideoComplete() {
    }

    override fun onRewardVerify(videoStatus: Boolean, rewardForLimit: Int, rewardAmount: String?) {
        sendToGame("success")
    }

    override fun onAdVideoBarClick() {
    }

    override fun onADLoaded(iVideoAD: IVideoAD?) {
    }

    // A failed preload is not a failed play: the game hears nothing.
    override fun onNoAD(error: ADError?) {
    }

    override fun onADCached() {
    }
}
