/*
 * Sets an adapter listener's success callback to the given one and builds its failure callback
 * from the task and slot.
 */
package app.ads2

import androidx.compose.runtime.d1_2
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import ads.mediation.adapter.MixAdAdapterListener

/**
 * Assigns the success and failure callbacks on an adapter listener.
 */
internal class ListenerInitializer(
    private val successCallback: d1_2,
    private val task: AdLoadTask,
    private val slot: BlAdSlot
) : (MixAdAdapterListener) -> Unit {
    override fun invoke(listener: MixAdAdapterListener) {
        listener.successCallback = successCallback
        // Each call builds a new failure callback object.
        listener.failureCallback = d1_2(2, task, slot)
    }
}
