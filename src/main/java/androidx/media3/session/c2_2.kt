/*
 * Deferred work run on an executor; kind picks it: 5 is a drama episode's delayed pre-cache, which, once
 * its delay is over, gives up its scheduled slot and queues the preload for the preload runner.
 */
package androidx.media3.session

import c3.CacheDataSource
import drama.preload.PreloadManager
import drama.preload.PreloadTask

class c2_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val cacheKey = first as String
                PreloadManager.futures.remove(cacheKey)
                synchronized(PreloadManager.taskQueue) {
                    PreloadManager.taskQueue.offerLast(
                        PreloadTask(cacheKey, second as String, third as CacheDataSource, fourth as Int)
                    )
                }
                PreloadManager.scheduleNext()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
