/*
 * A DisposableHandle whose kind picks its job: a non-zero kind hands k1 and k2 to
 * HandlerContext.e, while zero unsubscribes a file callback from the shared directory observer
 * that observeFile registered. It takes the same lock on MulticastFileObserver.b that registration
 * uses.
 */
package androidx.datastore.core

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.android.HandlerContext

class ObserverDisposable(val kind: Int, val k1: Any, val k2: Any) : DisposableHandle {
    override fun dispose() {
        if (kind != 0) {
            // HandlerContext 的释放回调
            HandlerContext.e(k1 as HandlerContext, k2 as Runnable)
            return
        }
        // observeFile 回调：取消订阅
        val path = k1 as String
        @Suppress("UNCHECKED_CAST")
        val callback = k2 as (String?) -> Unit
        synchronized(androidx.datastore.core.MulticastFileObserver.b) {
            val obs = androidx.datastore.core.MulticastFileObserver.c[path]
            if (obs != null) {
                obs.a.remove(callback)
                // The last callback gone, the observer stops and leaves the map, so the next
                // observeFile builds a fresh one.
                if (obs.a.isEmpty()) {
                    androidx.datastore.core.MulticastFileObserver.c.remove(path)
                    obs.stopWatching()
                }
            }
        }
    }
}
