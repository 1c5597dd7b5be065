/*
 * Hands a finished future's outcome to a FutureCallback: onSuccess with the value, or onFailure
 * with the cause of a failure (the exception itself when the future was cancelled). It is added as
 * the future's listener, so it runs once the future is done. kind is kept as the caller gives it.
 */
package app.concurrent

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class FutureListenerTask<V>(
    private val kind: Int,
    private val future: Future<V>,
    private val callback: FutureCallback<in V>
) : Runnable {

    override fun run() {
        val value = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
