/*
 * Tells an ad display listener that an ad was loaded, as a coroutine block (kind 3). A null ad
 * (an empty response) is not reported.
 */
package adimpl

import ad.cache.AdSlotHolder
import kotlinx.coroutines.CoroutineScope
import listeners.AdDisplayListener
import kotlin.coroutines.Continuation

class LoadedCallbackTask(
    private val listener: AdDisplayListener,
    private val ad: AdSlotHolder?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (ad != null) listener.onAdLoaded(ad)
    }
}
