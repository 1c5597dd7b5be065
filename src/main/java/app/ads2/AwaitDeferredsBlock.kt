/*
 * Waits for an ad request's slot loads and provider loads, as the block its timeout runs, and gives
 * the milliseconds spent on the provider loads.
 */
package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.coroutines.Continuation

class AwaitDeferredsBlock(
    private val slotLoads: List<Deferred<*>>,
    private val providerLoads: List<Deferred<*>>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Long {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Long =
        timedAwait(slotLoads as List<Deferred<Any>>, providerLoads as List<Deferred<Any>>)
}
