/*
 * Binds a cached ad slot into a view for display. bindAd reads the listener through a weak
 * reference and checks the slot against that listener's activity. It then wraps the slot, host
 * view and view holder in a container, swaps in a new adapter listener and reports the show. Last,
 * it hands off to the loader that matches the slot type.
 */
package app.ads2

import android.view.ViewGroup
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import java.lang.ref.WeakReference
import ads.loader.BannerAdLoader
import ads.loader.ExpressAdLoader
import ads.loader.NativeAdLoader
import ads.mediation.adapter.MixAdAdapterListener
import ad.cache.AdSlotHolder
import ads.loader.AdError2
import ads.model.AdContainer
import app.ads.view.NativeAdViewHolder

/**
 * Binds [slot] through the provider of its union according to its ad type.
 * When the slot cannot be bound to the current activity, the listener is told so.
 */
internal suspend fun AdRequest2.bindAd(
    slot: AdSlotHolder,
    container: ViewGroup?,
    viewHolder: NativeAdViewHolder?,
    layoutParams: ViewGroup.LayoutParams?
) {
    val listener = listenerRef.get()
    val activity = listener?.activity
    // When the listener has been collected, the activity is null and canBindTo decides with null.
    if (slot.bind(activity)) {
        val provider = findProvider(slot.unionId)
        BlAdEventInstance.addSlotEshowEvent(slot)
        // Host view and holder are held through weak references, so the container does not keep
        // them reachable.
        val container2 = AdContainer(
            slot,
            if (container != null) WeakReference(container) else null,
            if (viewHolder != null) WeakReference(viewHolder) else null,
        )
        val loaderListener = MixAdAdapterListener(null, null, listener)
        // Replacing the adapter's listener routes its later events to this container and the
        // caller's listener.
        slot.adListener?.replaceAdapterListener(loaderListener)
        reportShow()
        // A provider of the wrong loader type is skipped without notice, and types with no branch
        // do nothing.
        when (slot.type) {
            "native" -> {
                if (provider is NativeAdLoader) {
                    provider.bindNativeAd(container2, activity, loaderListener)
                }
            }
            "banner" -> {
                if (provider is BannerAdLoader) {
                    provider.bindBannerAd(container2, activity, loaderListener)
                }
            }
            "express" -> {
                if (provider is ExpressAdLoader) {
                    provider.bindExpressAd(container2, activity, loaderListener)
                }
            }
            // these types are not bound here
            "banner_tt", "stream", "draw" -> {}
        }
        return@bindAd
    }
    // Reads the reference again, so no error is delivered if the listener is gone.
    listenerRef.get()?.dispatchAdEvent(slot, AdError2.missingActivity)
}
