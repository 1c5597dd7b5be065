/*
 * Waits 1500 ms after each value from controller.e and then calls controller.b.a(-1), restarting
 * the wait when a newer value arrives.
 */
package androidx.compose.foundation.text

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

internal suspend fun watchReaderTimer(controller: t0) {
    controller.e
        .consumeAsFlow()
        .collectLatest {
            delay(1500L)
            controller.b.a(-1)
        }
}
