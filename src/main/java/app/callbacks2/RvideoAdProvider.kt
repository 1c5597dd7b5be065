/*
 * Same delayed AdLoader2 creation, fixed to the "rvideo_all" placement and without a show
 * shortcut.
 */
package app.callbacks2

import android.content.Context
import app.ads.AdLoader2

/**
 * Lazy provider for the ad loader of the fixed "rvideo_all" placement.
 */
class RvideoAdProvider(context: Context) {
    val mixAdViewLazy: Lazy<AdLoader2> = lazy { AdLoader2(context, "rvideo_all") }
    val mixAdView: AdLoader2 by mixAdViewLazy
}
