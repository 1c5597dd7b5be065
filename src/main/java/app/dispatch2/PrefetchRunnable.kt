/*
 * Deferred work run on the preload executor; kind 5 caches the first preloadSize bytes of the
 * task's video through its CacheDataSource, then frees the runner and starts the next queued task.
 */
package app.dispatch2

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter
import drama.preload.PreloadManager
import drama.preload.PreloadTask
import kotlin.jvm.internal.Ref

class PrefetchRunnable(private val ref: Ref.ObjectRef<PreloadTask?>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val task = ref.element ?: return
                try {
                    val spec = DataSpec.Builder().setUri(Uri.parse(task.url)).setKey(task.key)
                        .setLength(task.preloadSize.toLong()).build()
                    CacheWriter(task.cacheDataSource, spec, null, null).cache()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    PreloadManager.isRunning.set(false)
                    PreloadManager.scheduleNext()
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
