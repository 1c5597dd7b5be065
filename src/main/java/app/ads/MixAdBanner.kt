/*
 * Tags the slot with this banner's placement, then binds it into the container through a coroutine
 * on the ad manager's scope, running on the main dispatcher. The loadStarted flag makes repeat
 * calls for the same slot do nothing.
 */
package app.ads

import ad.cache.AdSlotHolder
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.view.NativeAdViewHolder
import app.ads2.bindAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MixAdBanner(context: Context, slot: String) : AdLoader2(context, slot) {
    var placement: String? = null

    fun loadMixAd(mixAd: AdSlotHolder, adContainer: ViewGroup?, holder: NativeAdViewHolder?, layoutParams: FrameLayout.LayoutParams?) {
        mixAd.keyword = placement ?: ""
        // Without an ad manager the call returns after setting the keyword, and loadStarted stays
        // false, so a later call can still bind the slot.
        val manager = getAdManager() ?: return
        // A slot is bound only once
        if (!mixAd.loadStarted) {
            mixAd.loadStarted = true
            manager.scope.launch(Dispatchers.Main) { manager.bindAd(mixAd, adContainer, holder, layoutParams) }
        }
    }
}
