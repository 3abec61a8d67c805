/*
 * Entry point for JSON text sent from the script side. The text is parsed into a TsParamBean with
 * Gson and posted on the default EventBus, where any subscriber for that type handles it.
 */
package com.teldevel.libcocoscreator2dx.tsinterface

import android.os.Build
import androidx.annotation.RequiresApi
import com.teldevel.libcocoscreator2dx.tsinterface.bean.TsParamBean
import com.teldevel.libcocoscreator2dx.util.GsonUtils
import com.teldevel.libcocoscreator2dx.util.PrintLog
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.InvocationTargetException

object AppDelegate {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Synchronized @JvmStatic
    @Throws(InvocationTargetException::class, IllegalAccessException::class)
    fun receivedFromH5(tsJsonString: String) {
        PrintLog.d("receivedFromH5:" + tsJsonString)
        val bean = GsonUtils.fromJson(tsJsonString, TsParamBean::class.java)
        EventBus.getDefault().post(bean)
    }

}
