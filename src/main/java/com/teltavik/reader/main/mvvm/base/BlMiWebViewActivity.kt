/*
 * In-app web page (activities, rules, customer service, feedback): loads the url it is started
 * with in the layout's web view; pull-to-refresh reloads it, Back goes back in the page history.
 */
package com.teltavik.reader.main.mvvm.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.teltavik.reader.databinding.BlActivityWebviewBinding

class BlMiWebViewActivity : BlBaseMVVMActivity<BlActivityWebviewBinding, BlDefaultViewModel>() {

    companion object {
        const val INTENT_URL = "intent_url"
        const val INTENT_FULLSCREEN = "intent_fullscreen"

        /**
         * A null activity or an empty url returns without starting anything.
         */
        @JvmStatic
        @JvmOverloads
        fun startWebViewActivity(
            activity: Activity?,
            url: String?,
            hideShare: Boolean = false,
            shareUrl: String? = "",
            shareable: Boolean = false,
            shareImageUrl: String? = "",
            fullscreen: Boolean = false,
            newTask: Boolean = false
        ) {
            if (activity == null || url.isNullOrEmpty()) return
            val intent = Intent(activity, BlMiWebViewActivity::class.java)
                .putExtra(INTENT_URL, url)
                .putExtra(INTENT_FULLSCREEN, fullscreen)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val webView = mViewBinding.webview
        webView.settings.javaScriptEnabled = true
        // finishRefresh runs right after reload is requested, not when the page has finished
        // loading.
        mViewBinding.refreshLayout.setOnRefreshListener {
            webView.reload()
            it.finishRefresh()
        }
        // The callback is bound to this activity's lifecycle. Back steps through the page history
        // first and closes the screen only when there is nothing to go back to.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
        // Without a url extra nothing is loaded, but the refresh and Back handlers set above stay
        // active.
        webView.loadUrl(intent.getStringExtra(INTENT_URL) ?: return)
    }
}
