/*
 * Requests a Kuaishou full-screen video ad for an ADSlot and reports the outcome to both the video
 * listener and the loader callback. Each request stores its time in shared preferences and
 * initialises the Kuaishou SDK if that has not happened yet. For slots not marked online, a
 * main-thread timeout fails the load after preloadVideoTimeout. The isTimeOut flag, shared by the
 * timeout runnable and the SDK callbacks, makes later SDK results return early once the timeout
 * has fired. An SDK result that arrives first removes the pending timeout.
 */
package com.dalsalia.huyusdk.ks.video

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.kwad.sdk.KsAdSDK
import com.kwad.sdk.export.i.IAdRequestManager
import com.kwad.sdk.export.i.KsFullScreenVideoAd
import com.kwad.sdk.protocol.model.AdScene
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.IADLoaderCallback
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD
import com.dalsalia.huyusdk.base.video.IVideoADLoader
import com.dalsalia.huyusdk.ks.KSManager
import com.dalsalia.huyusdk.utils.SpUtils

class KsFullScreenVideoLoader : IVideoADLoader {
    private var videoWaitTime: Long = 0
    private var isTimeOut = false


    companion object {
        const val TIME_OUT = 0
    }

    private val mHandler: Handler = Handler(Looper.getMainLooper())
    override fun loadVideoAD(
        activity: Activity,
        adSlot: ADSlot,
        callback: IADLoaderCallback?,
        videoADListener: IVideoADListenerWithAD?
    ) {
        val appId = adSlot.appId
        val codeId = adSlot.codeId
        val sid = adSlot.sid
        val thirdAppKey = adSlot.thirdAppKey
        // If appId, thirdAppKey or codeId is missing, the call ends without notifying the listener
        // or the callback.
        if (null == appId) return
        if (null == thirdAppKey) return
        if (null == codeId) return

        videoWaitTime = adSlot.videoWaitTime


        // The key joins codeId and sid directly, so codeId "900" with sid "7" is written under
        // "9007:lastRequestTime".
        SpUtils.put(activity, codeId + sid + ":lastRequestTime", System.currentTimeMillis())
        if (!KSManager.isKuaiShouInit) {
            KSManager.initSDK(activity, appId, activity.packageName)
        }



        //接管超时
        val timeOutRunnable = Runnable {
            isTimeOut = true
            videoADListener?.onNoAD(ADError("超时"))
            callback?.loadFailed(adSlot.appId + "|||" + adSlot.codeId, "超时")
        }

        val preloadFullScreenVideoTimeout: Long = adSlot.preloadVideoTimeout
        // Online slots get no timeout, so their outcome depends on the SDK calling back; the delay
        // is in milliseconds.
        if (!adSlot.isOnlineVideo) mHandler.postDelayed(timeOutRunnable, preloadFullScreenVideoTimeout)

        // codeId must parse as a Long, or toLong throws NumberFormatException. A null ad manager
        // sends no request.
        val adScene = AdScene(codeId.toLong())
        val adManager = KsAdSDK.getAdManager()
        adManager?.loadFullScreenVideoAd(adScene,
            object : IAdRequestManager.FullScreenVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    if (isTimeOut) return
                    mHandler.removeCallbacks(timeOutRunnable)
                    videoADListener?.onNoAD(ADError(msg))
                    callback?.loadFailed(
                        adSlot.appId + "|||" + adSlot.codeId,
                        msg
                    )
                    LogUtil.e("快手全屏视频加载失败:$msg")
                }

                override fun onFullScreenVideoAdLoad(list: MutableList<KsFullScreenVideoAd>?) {
                    if (isTimeOut) return
                    mHandler.removeCallbacks(timeOutRunnable)
                    if (null == list || list.isEmpty()) {
                        videoADListener?.onNoAD(ADError("广告列表为空"))
                        // This failure is keyed by sid, unlike the appId|||codeId key used for the
                        // other outcomes.
                        callback?.loadFailed(adSlot.sid.toString(), "广告列表为空")
                        return
                    }

                    if (callback is IVideoADLoaderCallback) {
                        callback.onADLoaded(adSlot.appId + "|||" + adSlot.codeId)
                    }
                    // Only the first ad in the list is used. loadFinish runs only for non-online
                    // slots whose ad is enabled, with the listener attached before the wrapper is
                    // handed over.
                    if (!adSlot.isOnlineVideo && list.first().isAdEnable) {
                        callback?.loadFinish(adSlot.appId + "|||" + adSlot.codeId,
                            KsFullScreenVideoImpl(list.first()).apply {
                                setVideoADListener(videoADListener)
                            },
                            true
                        )
                    }
                    LogUtil.e("快手全屏视频加载成功")
                }
            })

    }
}
