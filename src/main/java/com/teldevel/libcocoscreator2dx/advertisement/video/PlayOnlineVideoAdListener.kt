package com.teldevel.libcocoscreator2dx.advertisement.video

import com.teldevel.libcocoscreator2dx.ui.AppActivity
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.video.IVideoAD

/**
 * Listener of a rewarded video loaded online for a playVideo request: shows it as soon as it is
 * loaded, and tells the game "fail" when no ad comes.
 */
class PlayOnlineVideoAdListener(videoAd: VideoAd, private val activity: AppActivity) :
    PreloadVideoAdListener(videoAd) {

    override fun onADLoaded(iVideoAD: IVideoAD?) {
        iVideoAD?.showVideoAD(activity)
    }

    override fun onNoAD(error: ADError?) {
        sendToGame("fail")
    }
}
