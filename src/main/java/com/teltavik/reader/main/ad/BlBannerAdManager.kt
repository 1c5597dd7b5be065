/*
 * The reading screen's bottom banner, as the screen and its observers hold it: loading hands on to
 * BlAdmobBannerAdManager, a filled banner (status 1, which BlAdmobBannerAdManager's listener sets
 * before it notifies the screen again) is shown in the reader's banner stub, and removing the
 * banner destroys that manager's view.
 */
package com.teltavik.reader.main.ad

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.ad.BlAdmobBannerAdManager

class BlBannerAdManager(private val activity: FragmentActivity) {
    private val admobManager = BlAdmobBannerAdManager(activity)

    fun loadBannerAd(context: Context) {
        val reader = activity as? BlReadingNewActivity
        if (reader != null && reader.mViewModel.getBannerAdStatus() == 1) {
            val container = reader.mViewBinding.readingScrollContainer
            admobManager.showBannerAd(context, container.bannerAnchorSpace, container.readingBanner, true)
        } else {
            admobManager.loadBannerAd(context)
        }
    }

    fun removeBannerAd() = admobManager.onDestroy()
}
