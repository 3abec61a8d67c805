package com.teldevel.libcocoscreator2dx.ui.plug

import android.webkit.WebViewClient

/**
 * Keeps the pages WebviewPlug loads inside its WebView.
 */
class WebviewPlugInitLogic1 : WebViewClient()
