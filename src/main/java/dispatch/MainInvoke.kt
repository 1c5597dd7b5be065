/*
 * Hands one value to a callback as a block run on the main dispatcher (withContext): kind 13 gives
 * a load state to the debug listener, 14 the filled ads to the load callback. A null callback does
 * nothing.
 */
package dispatch

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class MainInvoke(
    private val callback: Function1<*, Unit>?,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (callback as Function1<Any?, Unit>?)?.invoke(value)
    }
}
