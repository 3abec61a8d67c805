/*
 * Places a banner ad over the game view at a rectangle sent from the TypeScript side. getBanner
 * creates a container FrameLayout, adds it to the supplied game layout and sizes and offsets it
 * from the rectangle. It then asks the ad SDK to load into that container. Each SDK event is
 * reported back through the caller's callbackId. removeBannerAd detaches the container that the
 * last getBanner call created.
 */
package com.teldevel.libcocoscreator2dx.advertisement.banner

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.teldevel.libcocoscreator2dx.advertisement.AdvertisementId
import com.teldevel.libcocoscreator2dx.advertisement.feedad.bean.FeedAdShowRect
import com.teldevel.libcocoscreator2dx.tsinterface.MessageSenderToTS
import com.teldevel.libcocoscreator2dx.tsinterface.bean.TsParamBean
import com.teldevel.libcocoscreator2dx.ui.AppActivity
import com.teldevel.libcocoscreator2dx.util.DeviceIDUtil
import com.teldevel.libcocoscreator2dx.util.GameAppId
import com.teldevel.libcocoscreator2dx.util.GsonUtils
import com.teldevel.libcocoscreator2dx.util.ScreenUtil
import com.dalsalia.huyusdk.BannerAD
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.banner.BannerListener
import com.dalsalia.huyusdk.base.util.ADError

class BannerAd {

    private val tag = BannerAd::class.simpleName

    /**
     * These hold only the views from the most recent getBanner call, and removeBannerAd relies on
     * them.
     */
    private var bannerFrameLayout: FrameLayout? = null
    private var gameFrameLayout: FrameLayout? = null



    fun getBanner(activity: AppCompatActivity, frameLayout: FrameLayout, bean: TsParamBean){

        gameFrameLayout = frameLayout

        Log.d(tag, "banner ad bean:${bean.data}")
        val density = activity.resources.displayMetrics.density

        // stringData is JSON holding the x, y, width and height of the target area in pixels.
        val feedAdShowRect = GsonUtils.fromJson(bean.stringData, FeedAdShowRect::class.java)

        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val mHeight = windowManager.defaultDisplay.height//获取高度像素

        Log.d(tag, "bannerAd mHeight:$mHeight")

        val heightFull = ScreenUtil.getScreenRealHeight(activity)

        Log.d(tag, "bannerAd heightFull:$heightFull")


        bannerFrameLayout = FrameLayout(activity)


        gameFrameLayout!!.addView(bannerFrameLayout)

        // The layout params are read only after addView, because adding a child without params
        // gives it default FrameLayout.LayoutParams. Before that, the params are null and the cast
        // would fail.
        val layoutParams = bannerFrameLayout!!.layoutParams as FrameLayout.LayoutParams

        layoutParams?.also {
            it.width = feedAdShowRect.width.toInt()
            it.height = feedAdShowRect.height.toInt()
            it.leftMargin = feedAdShowRect.x.toInt()
            // The y value is shifted by the gap between ScreenUtil's real screen height and the
            // WindowManager display height. For example, y=100, heightFull=2340 and mHeight=2200
            // give a topMargin of 240.
            it.topMargin = feedAdShowRect.y.toInt() + heightFull!! - mHeight

            Log.d(tag, "bannerAd topMargin:${it.topMargin}")

            // setExpressSize takes the rectangle converted from pixels to dp, plus 0.5. For
            // example, a width of 720 at density 2 gives 360.5.
            val construction =
                ADSlot.Builder().setAppId(AdvertisementId.adAppId)
                    .setAppKey(AdvertisementId.adAppKey)
                    .setMid(AdvertisementId.bannerMid)
                    .setGameUserId(GameAppId.userId)
                    .setGameAppId(GameAppId.appId)
                    .setUserID(GameAppId.uuid)
                    .setOaId(GameAppId.oaid)
                    .setSpotId(AdvertisementId.bannerSpotId.toInt())
                    .setImageAcceptedSize(640, 100)
                    .setExpressSize(feedAdShowRect.width.toFloat() / density + 0.5f, feedAdShowRect.height.toFloat() / density + 0.5f)
                    .setXLDeviceId(DeviceIDUtil.getDeviceId(activity))
            val bannerAD = BannerAD()
            // The host Activity comes from AppActivity.getContext(), not from the activity passed
            // in.
            bannerAD.loadBannerAD(
                AppActivity.getContext() as Activity, bannerFrameLayout, construction.build(), object : BannerListener {
                    override fun onADDismissed() {
                        Log.d(tag, "bannerADDismiss")
                        MessageSenderToTS.sendSuccessMessage(bean.callbackId, "bannerADDismiss")
                    }

                    override fun onADPresent() {
                        Log.d(tag, "bannerADPresent")
                        MessageSenderToTS.sendSuccessMessage(bean.callbackId, "bannerADPresent")
                    }

                    override fun onNoAD(adError: ADError?) {
                        Log.d(tag, "bannerADonNoAD")
                        MessageSenderToTS.sendSuccessMessage(bean.callbackId, "bannerADonNoAD")
                    }

                    override fun onADClicked() {
                        Log.d(tag, "bannerADonADClicked")
                        MessageSenderToTS.sendSuccessMessage(bean.callbackId, "bannerADonADClicked")
                    }
                })
        }

    }

    /**
     * Only the container from the most recent getBanner call is removed.
     */
    fun removeBannerAd(){
        gameFrameLayout?.removeView(bannerFrameLayout)
    }

}
