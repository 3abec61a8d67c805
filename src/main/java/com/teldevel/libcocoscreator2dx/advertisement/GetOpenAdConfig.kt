/*
 * Fetches the opening-ad settings from the key-value endpoint and copies their two timing values
 * into AdvertisementId. The call returns nothing and completes asynchronously. Code that reads
 * those fields before the response arrives sees their previous values.
 */
package com.teldevel.libcocoscreator2dx.advertisement

import android.util.Log
import com.teldevel.libcocoscreator2dx.advertisement.bean.KvBean
import com.teldevel.libcocoscreator2dx.advertisement.bean.OpenAdConfig
import com.teldevel.libcocoscreator2dx.net.RetrofitManager
import com.teldevel.libcocoscreator2dx.net.exception.ApiException
import com.teldevel.libcocoscreator2dx.net.rx.ExceptionObserver
import com.teldevel.libcocoscreator2dx.net.rx.TransformUtils
import com.teldevel.libcocoscreator2dx.util.GsonUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object GetOpenAdConfig {


    fun openAdConfig(){
        val map: MutableMap<String, String> = HashMap()
        map["key"] = "openingtheadvertising"
        // subscribeOn puts the network request on the IO scheduler, so openAdConfig returns before
        // any data arrives.
        val getKv = RetrofitManager.getInstance().domainService.getKv(map).compose(TransformUtils.dataSchedulers()).subscribeOn(Schedulers.io());

        getKv.subscribe(object : ExceptionObserver<KvBean.DataBean>() {
            override fun onSubscribe(d: Disposable?) {}

            override fun onNext(dataBean: KvBean.DataBean?) {
                // The stored value is a JSON string parsed into OpenAdConfig, and both timing
                // fields are then assigned together.
                val config = GsonUtils.fromJson(dataBean?.`val`, OpenAdConfig::class.java)
                AdvertisementId.newUserAdTime = config.newUserTimeSec
                AdvertisementId.backgroundAdTime = config.backgroundTimeSeC
                Log.d("GetOpenAdConfig", "backgroundAdTime:${config.backgroundTimeSeC}")
            }

            // Errors are swallowed, so the AdvertisementId timings keep whatever values they
            // already had.
            override fun onError(ex: ApiException?) {}
        })
    }
}
