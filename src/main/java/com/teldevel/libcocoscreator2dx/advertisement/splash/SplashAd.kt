/*
 * Loads a full-screen splash ad into a caller-supplied ViewGroup through a single shared SplashAd
 * instance. It builds the ad slot from AdvertisementId, GameAppId and a stored user id. It passes
 * the caller's listener straight to the SDK, so all results go to that listener.
 */
package com.teldevel.libcocoscreator2dx.advertisement.splash

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.teldevel.libcocoscreator2dx.advertisement.AdvertisementId
import com.teldevel.libcocoscreator2dx.ui.AppActivity
import com.teldevel.libcocoscreator2dx.util.DeviceIDUtil
import com.teldevel.libcocoscreator2dx.util.GameAppId
import com.teldevel.libcocoscreator2dx.util.SharePrefs
import com.dalsalia.huyusdk.SplashAD
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.splash.SplashADListener

class SplashAd private constructor() {

    val tag: String = SplashAd::class.java.simpleName

    fun getSplashAd(splashLayout: ViewGroup, listener: SplashADListener) {

        // Falls back to "0" when no userId has been saved.
        val userId = SharePrefs.get("userId", "0")

        Log.d(tag, "Splash userId:${userId}adappid :${AdvertisementId.adAppId}")
        val construction = ADSlot.Builder()
            .setAppId(AdvertisementId.adAppId)
            .setAppKey(AdvertisementId.adAppKey)
            .setMid(AdvertisementId.splashMid)
            .setUserID(GameAppId.uuid)
            .setGameUserId(userId as String?)
            .setGameAppId(GameAppId.appId)
            .setSpotId(AdvertisementId.splashSpotId.toInt())
            .setOaId(GameAppId.oaid)
            .setImageAcceptedSize(1080, 1920)
            .setShowTick(true)
            .setXLDeviceId(DeviceIDUtil.getDeviceId(splashLayout.context))
        val splashAD = SplashAD()
        // The host Activity is taken from AppActivity.getContext(), while the device id uses the
        // layout's context.
        splashAD.loadSplashAD(
            AppActivity.getContext() as Activity,
            splashLayout,
            construction.build(),
            listener
        )
    }

    /**
     * The constructor is private, so instance is the only way to get a SplashAd, and it is created
     * once on first access.
     */
    companion object {
        val instance: SplashAd by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            SplashAd()
        }
    }
}
