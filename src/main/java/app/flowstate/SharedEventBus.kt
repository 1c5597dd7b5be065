/*
 * Broadcasts action requests to every current collector without replay, so a collector sees only
 * events sent after it subscribed.
 */
package app.flowstate

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventBus : MutableActionHandler {
    /**
     * DROP_OLDEST discards the oldest buffered event when full, so emit never suspends and tryEmit
     * always returns true.
     */
    val sharedEvents = MutableSharedFlow<ActionRequest>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val events: Flow<ActionRequest>
        get() = sharedEvents

    suspend fun emitEvent(event: ActionRequest) = sharedEvents.emit(event)
    fun tryEmitEvent(event: ActionRequest): Boolean = sharedEvents.tryEmit(event)
}
