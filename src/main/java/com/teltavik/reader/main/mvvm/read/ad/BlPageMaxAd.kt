/*
 * Holds one reader-page ad served through AppLovin MAX: its kind, the loaded ad and native view,
 * the container, a 0/1/2 progress code, revenue and a mis-click flag.
 */
package com.teltavik.reader.main.mvvm.read.ad

import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * 阅读页广告
 */
class BlPageMaxAd {
    enum class AdType {
        NATIVE, MREC, BOOK
    }

    var adType = AdType.NATIVE
    var maxAd: MaxAd? = null
    var maxNativeAdView: MaxNativeAdView? = null
    var origin: Any? = null
    var adContainer: ViewGroup? = null
    var status = 0
    var revenue: Double = 0.0
    var withMisClick: Boolean = false

    fun isNativeAd(): Boolean {
        return adType == AdType.NATIVE
    }

    fun isMrecAd(): Boolean {
        return adType == AdType.MREC
    }

    fun isBookAd(): Boolean {
        return adType == AdType.BOOK
    }

    fun isRendered(): Boolean {
        return status >= 1
    }

    fun isExposed(): Boolean {
        return status >= 2
    }

    /**
     * Sizes the config from the arguments only; unlike the cursor's version, it neither stores the
     * config nor fills it from ads.
     */
    fun buildReaderAdConfig(pageAdWidth: Int, pageAdHeight: Int): BlPageAdConfig {
        return BlPageAdConfig(pageAdWidth, pageAdHeight)
    }
}
