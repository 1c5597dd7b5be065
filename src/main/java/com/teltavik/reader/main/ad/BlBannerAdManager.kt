/*
 * The reading screen's bottom banner, as the screen and its observers hold it: loading hands on to
 * BlAdmobBannerAdManager, and removing the banner destroys that manager's view.
 */
package com.teltavik.reader.main.ad

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.teltavik.reader.main.mvvm.read.ad.BlAdmobBannerAdManager

class BlBannerAdManager(activity: FragmentActivity) {
    private val admobManager = BlAdmobBannerAdManager(activity)

    fun loadBannerAd(context: Context) = admobManager.loadBannerAd(context)

    fun removeBannerAd() = admobManager.onDestroy()
}
