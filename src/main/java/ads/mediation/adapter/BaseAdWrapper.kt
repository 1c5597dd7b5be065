/*
 * Base class for ad wrappers that builds an AdSlotHolder pointing back to the wrapper as its
 * listener. Each callback type is guarded by its own flag, so click, exposure, hide and failure
 * actions run at most once per wrapper. isExposed comes from the holder's isLoading rather than
 * from the exposed flag, and the failure handlers use it to choose between display and load
 * failure. Failure paths also mark the original ad as not rendered before checking flags. destroy
 * drops the listener, context and holder references.
 */
package ads.mediation.adapter

import ad.cache.AdSlotHolder
import ad.cache.CachedAd
import android.content.Context
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import java.lang.ref.WeakReference

/**
 *@desc base ad wrapper
 */
abstract class BaseAdWrapper(
    weakReferenceContext: WeakReference<Context?>?,
    pid: String?,
    adSlot: BlAdSlot?,
    adapterListener: MixAdAdapterListener?,
) {

    var adapterListener: MixAdAdapterListener? = adapterListener
        private set // prevent modification from other classes

    var mixAd: AdSlotHolder? = null

    var weakReferenceContext: WeakReference<Context?>? = weakReferenceContext

    val pid: String? = pid

    val adSlot: BlAdSlot? = adSlot

    private var exposed: Boolean = false
    private var clicked: Boolean = false
    private var displayFailed: Boolean = false
    private var loadFailed: Boolean = false
    private var adHidden: Boolean = false

    val slotId: String?
        get() = adSlot?.sid

    /**
     * Reads mixAd.isLoading, so it is false when no holder exists, for example before createMixAd
     * or after destroy.
     */
    val isExposed: Boolean get() = mixAd?.isLoading == true

    val isBidding: Boolean get() = adSlot?.isBidding() == true

    fun createMixAd(originAd: CachedAd?): AdSlotHolder? {
        mixAd = AdSlotHolder().apply {
            slotId = pid
            this.adSlot = this@BaseAdWrapper.adSlot
            this.adListener = this@BaseAdWrapper
            this.originAdHolder = originAd
            bind(weakReferenceContext?.get())
        }
        return mixAd
    }

    fun replaceAdapterListener(listener: MixAdAdapterListener?) {
        this.adapterListener = listener
    }

    fun <T : MixAdAdapterListener> getAdapterListenerAsType(): T? {
        return adapterListener as? T
    }

    fun setRendered(state: Boolean?) {
        mixAd?.originAdHolder?.setRendered(state)
    }

    fun handleClick(action: () -> Unit) {
        // The pclick event is recorded on every call, before the once-only guard.
        BlAdEventInstance.addSlotPClickEvent(mixAd)

        if (clicked) return
        clicked = true
        action()
    }

    fun handleExposed(action: () -> Unit) {
        if (exposed) return
        exposed = true
        action()
    }

    fun handleDisplayFailed(action: () -> Unit) {
        setRendered(false)

        // A display failure acts only when isExposed is true and there has been no earlier
        // exposure or display failure.
        if (!isExposed || exposed || displayFailed) return
        displayFailed = true
        action()
    }

    fun handleLoadFailed(action: () -> Unit) {
        if (loadFailed) return
        loadFailed = true
        setRendered(false)
        action()
    }

    fun handleFailed(actionType: () -> Unit) {
        setRendered(false)

        // 注意顺序，先判断曝光
        if (isExposed) {
            // When isExposed is true, an earlier exposure or display failure suppresses the
            // action; otherwise only an earlier load failure does. These flags are shared with
            // handleDisplayFailed and handleLoadFailed, so a call through either path counts here.
            if (displayFailed || exposed) return
            displayFailed = true
        } else {
            if (loadFailed) return
            loadFailed = true
        }

        actionType()
    }

    fun handleHidden(actionType: () -> Unit) {
        if (adHidden) return
        adHidden = true
        actionType()
    }

    open fun destroy() {
        // The once-only flags are not reset, so handlers that have already fired stay suppressed
        // after destroy.
        adapterListener = null
        weakReferenceContext = null
        mixAd = null
    }

}
