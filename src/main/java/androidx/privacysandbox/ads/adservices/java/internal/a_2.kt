/*
 * Bridges a coroutine Deferred to a CallbackToFutureAdapter future, passing the Deferred's value,
 * cancellation or error to the completer once it finishes.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

/** Completes a future with the outcome of a Deferred. */
class a_2<T>(private val deferred: Deferred<T>) : CallbackToFutureAdapter.Resolver<T> {
    @Suppress("OPT_IN_USAGE")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<T>): Any {
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                // A null cause means normal completion, so getCompleted returns the value without
                // suspending.
                null -> completer.set(deferred.getCompleted())
                is kotlinx.coroutines.CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        return "Deferred.asListenableFuture"
    }
}
