/*
 * Starts a CoroutineTask for the topics request with async on a new main-dispatcher scope, then
 * hands the Deferred to BarcodeWriter.asListenableFuture and returns that future to the caller.
 */
package app.topics

import app.coroutine.tasks.CoroutineTask
import app.barcode.BarcodeWriter
import androidx.privacysandbox.ads.adservices.topics.a_2
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TopicsAsync {

    fun getTopics(request: a_2): ListenableFuture<*> {
        return BarcodeWriter.asListenableFuture(
            CoroutineScope(Dispatchers.Main).async(
                block = CoroutineTask(this, request, 7) as suspend CoroutineScope.() -> Any?
            )
        )
    }
}
