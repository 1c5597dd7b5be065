/*
 * Base class for ad network providers, where subclasses initialize themselves and report bid
 * losses while sharing helpers for context lookup, activity checks and win pricing.
 */
package ads.loader

import android.app.Activity
import android.content.Context
import ad.cache.AdSlotHolder
import app.ads2.AdManager
import adconfig.AdInitConfig

abstract class AdProviderBase(val mixAdSdkImpl: AdManager, val adUnionProvider: String) {
    abstract fun initialize(config: AdInitConfig?, activity: Activity?, callback: AdCallback?)
    open fun isBeta(): Boolean = false

    fun getApplicationContext(activity: Activity?): Context? {
        return if (activity != null) activity.applicationContext else AdManager.appContext
    }


    /**
     * Lifts the win price to 110% of the loser's eCPM when it is lower, with a floor of 5; for
     * example, win 0 against loss 10 gives 11, and against loss 3 gives 5.
     */
    fun getWinEcpm(winAd: AdSlotHolder?, lossAd: AdSlotHolder): Int {
        var winPrice = winAd?.ecpm ?: 0
        val lossEcpm = lossAd.ecpm
        if (winPrice < lossEcpm) {
            winPrice = (lossEcpm * 1.1).toInt()
        }
        return winPrice.coerceAtLeast(5)
    }


    fun isActivityInvalid(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    abstract fun sendLossNotification(winAd: AdSlotHolder?, lossAd: AdSlotHolder?)
}
