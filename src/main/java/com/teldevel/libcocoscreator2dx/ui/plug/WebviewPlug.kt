/*
 * A Plug that hosts a transparent, JavaScript-enabled WebView used as a console page and fills two
 * labels with fixed text. initLogic must run first: until it binds webview, loadUrl, addLog and
 * refresh do nothing, because every call on the view is null-safe.
 */
package com.teldevel.libcocoscreator2dx.ui.plug

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.teldevel.libcocoscreator2dx.R
import com.teldevel.libcocoscreator2dx.util.GsonUtils

class WebviewPlug : Plug(R.layout.plug_webview) {

    var webview : WebView? = null
    @SuppressLint("SetJavaScriptEnabled")
    override fun initLogic(rootView: View?) {
        webview = rootView?.findViewById(R.id.webview)
        webview?.settings?.javaScriptEnabled = true
        webview?.webViewClient = WebViewClient()
        webview?.setBackgroundColor(Color.TRANSPARENT)
        rootView?.findViewById<TextView>(R.id.tv_commit_id)?.apply {
            text = "游戏最新提交Id：d73ee3f"
        }
        rootView?.findViewById<TextView>(R.id.tv_branch_name)?.apply {
            text = "游戏当前分支：Match_1.0.0"
        }
    }

    fun loadUrl(url : String) {
        webview?.loadUrl(url)
    }

    fun addLog(callbackId:Int, data : Any) {
        // This logged string embeds data.toString(), while the page gets Gson JSON. For example, a
        // map {a=1} is logged as {a=1} but sent as {"a":1}.
        val str = "javascript:onConsoleReceivedCallback($callbackId, ${data})"
        Log.d("WebviewPlug", str)
        val json = GsonUtils.toJson(data)
        loadUrl("javascript:onConsoleReceivedCallback($callbackId, ${json})")
    }

    fun refresh() {
        webview?.reload()
    }
}
