package ads.model

import ad.cache.AdSlotHolder
import android.view.ViewGroup
import app.ads.view.NativeAdViewHolder
import java.lang.ref.WeakReference

/** Where a network adapter binds a loaded banner, express or native ad: the slot holder, its container and native view holder. */
class AdContainer(
    val mixAd: AdSlotHolder?,
    val containerRef: WeakReference<ViewGroup>?,
    val viewHolderRef: WeakReference<NativeAdViewHolder>?,
) {
    val slotHolder: AdSlotHolder? get() = mixAd
    val inflatedViewHolder: WeakReference<NativeAdViewHolder>? get() = viewHolderRef
}
