/* The event-sync jobs of SyncTaskLambda as a suspend block: kind is SyncTaskLambda's id (8 uploads the queued actions). */
package androidx.compose.material3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class d8_2(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SyncTaskLambda(kind).invoke(null)
    }
}
