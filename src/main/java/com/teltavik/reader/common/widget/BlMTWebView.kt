/*
 * The app's WebView: JavaScript and DOM storage on, page, chrome and download events routed
 * through WebClientDelegate, WebChromeDelegate and WebDownloadListener to the current listener,
 * and scroll changes reported to it too. Links with a scheme other than web ones count as deep
 * links; with handleDeeplinks set they are offered to other apps instead of being loaded.
 */
package com.teltavik.reader.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebView
import webview.WebChromeDelegate
import webview.WebClientDelegate
import webview.WebDownloadListener
import webview.WebViewListener

class BlMTWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    @JvmField
    var listener: WebViewListener? = null

    @JvmField
    var handleDeeplinks = true

    init {
        if (!isInEditMode) {
            @SuppressLint("SetJavaScriptEnabled")
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebClientDelegate(this)
            webChromeClient = WebChromeDelegate(this)
            setDownloadListener(WebDownloadListener(this, 0))
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged(l, t, oldl, oldt)
    }

    companion object {
        private val WEB_SCHEMES = setOf("http", "https", "about", "data", "javascript", "file")

        @JvmStatic
        fun isDeeplink(url: String?): Boolean {
            val scheme = url?.let { Uri.parse(it).scheme?.lowercase() } ?: return false
            return scheme !in WEB_SCHEMES
        }
    }
}
