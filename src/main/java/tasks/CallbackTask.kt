/*
 * Tells an ad display listener that a load failed, as a coroutine block (kind 25: no slot, the
 * request's error).
 */
package tasks

import ad.cache.MixAdError
import kotlinx.coroutines.CoroutineScope
import listeners.AdDisplayListener
import kotlin.coroutines.Continuation

class CallbackTask(
    private val listener: AdDisplayListener,
    private val error: MixAdError?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.onAdLoadFailed(null, error)
    }
}
