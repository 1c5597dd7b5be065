/*
 * Sets an adapter listener's success callback to the given one and builds its failure callback
 * from the task and slot.
 */
package app.ads2

import ad.cache.AdSlotHolder
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import ads.mediation.adapter.MixAdAdapterListener

/**
 * Assigns the success and failure callbacks on an adapter listener.
 */
internal class ListenerInitializer(
    private val successCallback: ((AdSlotHolder) -> Unit)?,
    private val task: ErrorCollector,
    private val slot: BlAdSlot
) : (MixAdAdapterListener) -> Unit {
    override fun invoke(listener: MixAdAdapterListener) {
        listener.onSuccess = successCallback
        // Each call builds a new failure callback object.
        listener.onFailure = { task.addError(it.copyWith(slot.union, slot.sid)) }
    }
}
