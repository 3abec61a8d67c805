/*
 * Plays two kinds of video ads through the ad SDK's VideoAD class: a rewarded video keyed by
 * videoMid and an insert video keyed by insertVideoMid. Each play request first asks
 * VideoAD.hasVideoAD whether an ad is cached for that key, and shows it if so. Otherwise the
 * rewarded path loads the ad online, and the insert path answers "fail" and preloads. The caller's
 * TsParamBean is stored on the singleton before anything is shown, so listeners can send results
 * back to TS by its callbackId. A new request replaces the stored bean, so replies go to the most
 * recent caller.
 */
package com.teldevel.libcocoscreator2dx.advertisement.video

import android.app.Activity
import android.util.Log
import com.teldevel.libcocoscreator2dx.advertisement.AdvertisementId
import com.teldevel.libcocoscreator2dx.tsinterface.MessageSenderToTS
import com.teldevel.libcocoscreator2dx.tsinterface.bean.TsParamBean
import com.teldevel.libcocoscreator2dx.ui.AppActivity
import com.teldevel.libcocoscreator2dx.util.DeviceIDUtil
import com.teldevel.libcocoscreator2dx.util.GameAppId
import com.dalsalia.huyusdk.VideoAD
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.video.IVideoAD
import com.dalsalia.huyusdk.base.video.IVideoADListener

/**
 * The constructor is private, so the only instance is the one held in the companion object.
 */
class VideoAd  private constructor() {
    val tag: String = VideoAd::class.java.simpleName
    // Creator 传递过来的参数
    var tsParamBean: TsParamBean? = null
    /**
     * Bean from the latest playInsertVideo(activity, bean) call. The insert listener's onAdShow
     * and onAdClose read it when they fire, not when the load starts.
     */
    var tsInsertVideoParamBean: TsParamBean? = null

    companion object {
        /**
         * Built on first access under a lock, so threads share a single instance and, through it,
         * the same stored beans.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { VideoAd() }
    }

    // 在线播放视频广告
    private fun playOnlineVideoAd(activity: AppActivity, bean: TsParamBean) {
        Log.d(tag, "playOnline")
        val videoAD = VideoAD()
        // Same slot as preloadVideoAd except that online video is on. The spot id is parsed with
        // toInt, which throws NumberFormatException if videoSpotId is not numeric.
        val params = ADSlot.Builder()
            .setAppId(AdvertisementId.adAppId)
            .setAppKey(AdvertisementId.adAppKey)
            .setGameUserId(GameAppId.userId)
            .setMid(AdvertisementId.videoMid)
            .setUserID(GameAppId.uuid)
            .setGameAppId(GameAppId.appId)
            .setOaId(GameAppId.oaid)
            .setSpotId(AdvertisementId.videoSpotId.toInt())
            .setImageAcceptedSize(1080, 1920)
            .setOnlineVideo(true)
            .setSupportDeepLink(true)
            .setOrientation(1)
            .setAdCount(1)
            .setRewardAmount(3)
            .setRewardName("金币")
            .setXLDeviceId(DeviceIDUtil.getDeviceId(activity))
            .build()
        // The listener gets this instance, through which it can reach tsParamBean, set by
        // playVideoAd just before this call.
        videoAD.loadVideoAD(activity, params, PlayOnlineVideoAdListener(this, activity)) // 类型：IVideoADListener
    }

    // 加载视频广告
    fun preloadVideoAd(activity : AppActivity) {
        val videoAD = VideoAD()
        val params =  ADSlot.Builder()
            .setAppId(AdvertisementId.adAppId)
            .setAppKey(AdvertisementId.adAppKey)
            .setGameUserId(GameAppId.userId)
            .setMid(AdvertisementId.videoMid)
            .setUserID(GameAppId.uuid)
            .setGameAppId(GameAppId.appId)
            .setOaId(GameAppId.oaid)
            .setSpotId(AdvertisementId.videoSpotId.toInt())
            .setImageAcceptedSize(1080, 1920)
            .setOnlineVideo(false)
            .setSupportDeepLink(true)
            .setOrientation(1)
            .setAdCount(1)
            .setRewardAmount(3)
            .setRewardName("金币")
            .setXLDeviceId(DeviceIDUtil.getDeviceId(activity))
            .build()
        // Unlike the online path, this listener gets no activity, only this instance.
        videoAD.loadVideoAD(activity, params, PreloadVideoAdListener(this))
    }
    private fun isHasVideo(): Boolean {
        // True when the SDK reports a cached ad for the rewarded key.
        return VideoAD.hasVideoAD(AdvertisementId.videoMid)
    }

    private fun isHasInsertVideo(): Boolean {
        return VideoAD.hasVideoAD(AdvertisementId.insertVideoMid)
    }



    /**
     * The bean is stored before branching, so the result reaches the same caller whether a cached
     * ad is shown or one is loaded online. The cached ad is shown on the activity from
     * AppActivity.getContext(), not on the activity passed in.
     */
    fun playVideoAd(activity: AppActivity, bean: TsParamBean) {
        // 重新赋值 tsParamBean
        this.tsParamBean = bean
        // 判断是否有离线广告
        if (isHasVideo()) {
            // 播放离线广告
            VideoAD().showVideoAD(AdvertisementId.videoMid, AppActivity.getContext() as Activity)
        } else {
           //在线加载广告
            playOnlineVideoAd(activity, bean)
        }
    }

    // 加载插入广告
    fun preloadInsertVideoAd(activity: AppActivity) {
        // Loading is skipped while an insert ad is already cached, so repeated calls do not start
        // a second load.
        if (!isHasInsertVideo()) {
            //广告
            val videoAD = VideoAD()
            // Same settings as the rewarded preload, but with the insert key as mid. The spot id
            // still comes from videoSpotId.
            val params = ADSlot.Builder()
                .setAppId(AdvertisementId.adAppId)
                .setAppKey(AdvertisementId.adAppKey)
                .setGameUserId(GameAppId.userId)
                .setMid(AdvertisementId.insertVideoMid)
                .setUserID(GameAppId.uuid)
                .setGameAppId(GameAppId.appId)
                .setOaId(GameAppId.oaid)
                .setSpotId(AdvertisementId.videoSpotId.toInt())
                .setImageAcceptedSize(1080, 1920)
                .setOnlineVideo(false)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setAdCount(1)
                .setRewardAmount(3)
                .setRewardName("金币")
                .setXLDeviceId(DeviceIDUtil.getDeviceId(activity))
                .build()
            // Only onAdShow and onAdClose act. They send "success" and then "close" to whichever
            // bean is stored when each callback fires.
            videoAD.loadVideoAD(activity, params, object :
                IVideoADListener {
                override fun onAdShow() {
                    //广告展示成功
                    if (tsInsertVideoParamBean != null ) {
                        tsInsertVideoParamBean?.let { bean ->
                            MessageSenderToTS.sendSuccessMessage(bean.callbackId, "success")
                        }
                    }
                }

                // After reporting "close", this starts loading the next insert ad. Closing one ad
                // therefore refills the cache for the next play call.
                override fun onAdClose() {
                    //广告关闭。
                    if (tsInsertVideoParamBean != null ) {
                        tsInsertVideoParamBean?.let { bean ->
                            MessageSenderToTS.sendSuccessMessage(bean.callbackId, "close")
                        }
                    }
                    //加载下一个广告。
                    this@VideoAd.preloadInsertVideoAd(activity)

                }

                // These callbacks are left empty. In particular, a failed load (onNoAD) sends
                // nothing to TS; a caller only gets "fail" when playInsertVideo finds nothing
                // cached.
                override fun onVideoComplete() {
                }

                override fun onRewardVerify(videoStatus: Boolean,
                                            rewardForLimit: Int, rewardAmount: String?) {
                }

                override fun onAdVideoBarClick() {
                }

                override fun onADLoaded(iVideoAD: IVideoAD?) {
                }

                override fun onNoAD(error: ADError?) {
                }

                override fun onADCached() {
                }
            })
        }
    }

    // 直接播放已有缓存广告
    fun playInsertVideo() {
        // 判断是否有离线广告
        if (isHasInsertVideo()) {
            // 播放离线广告
            VideoAD().showVideoAD(AdvertisementId.insertVideoMid, AppActivity.getContext() as Activity)
        }
    }

    // 播放完关闭加载广告
    fun playInsertVideo(activity: AppActivity, bean: TsParamBean) {
        // 重新赋值
        this.tsInsertVideoParamBean = bean

        // 判断是否有离线广告
        if (isHasInsertVideo()) {
            // 播放离线广告
            VideoAD().showVideoAD(AdvertisementId.insertVideoMid, AppActivity.getContext() as Activity)
            //加载下一个广告。
            preloadInsertVideoAd(activity)
        } else {
            //播放失败
            if (tsInsertVideoParamBean != null) {
                // With no cached ad the caller gets "fail" at once, and a preload is started so
                // that a later call can succeed.
                tsInsertVideoParamBean?.let { bean ->
                    MessageSenderToTS.sendSuccessMessage(bean.callbackId, "fail")
                }
            }
            //加载下一个广告。
            preloadInsertVideoAd(activity)
        }
    }
}
