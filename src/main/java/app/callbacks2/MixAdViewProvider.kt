/*
 * Delays creating the AdLoader2 for one placement until first use. mixAdViewLazy is exposed so
 * callers can test isInitialized without forcing creation, while showAd always creates the loader
 * before it loads and shows.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import app.ads.AdLoader2

/**
 * Lazy provider for the ad loader of a single placement.
 *
 * Creates the [AdLoader2] on first access and provides a [showAd] shortcut
 * that loads and shows its ad.
 *
 * @param context context used to create the loader
 * @param pid ad placement identifier
 */
class MixAdViewProvider(context: Context, pid: String) {
    val mixAdViewLazy: Lazy<AdLoader2> = lazy { AdLoader2(context, pid) }
    val mixAdView: AdLoader2 by mixAdViewLazy
    fun showAd(activity: Activity) {
        AdLoader2.loadAndShow(mixAdView, activity)
    }
}
