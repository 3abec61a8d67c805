package com.dalsalia.huyusdk.ks

import android.content.Context
import com.kwad.sdk.KsAdSDK

/**
 * Starts the Kuaishou SDK; callers check isKuaiShouInit first, so it starts once.
 */
object KSManager {
    var isKuaiShouInit = false
        private set

    fun initSDK(context: Context, appId: String, packageName: String) {
        KsAdSDK.init(context.applicationContext, appId, packageName)
        isKuaiShouInit = true
    }
}
