/*
 * Reads the SSID of the Wi-Fi network the device is connected to once, at construction, through
 * the application context's WifiManager. It keeps the SSID in a Serializable holder whose toString
 * prints it inside an Extra block.
 */
package com.dalsalia.huyusdk.bean

import android.content.Context
import android.net.wifi.WifiManager

import com.dalsalia.huyusdk.utils.AndroidUtils

import java.io.Serializable

class ZhiKeExtra : Serializable {

    lateinit var ssid: String

    init {
        val systemService = AndroidUtils.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = systemService.connectionInfo
        ssid = wifiInfo.ssid
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("Extra{\n").append("        ssid=").append(ssid).append("\n").append("}")
        return builder.toString().trim()
    }

}
