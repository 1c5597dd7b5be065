/*
 * Runs preload tasks one at a time on a single-thread scheduled executor. scheduleNext takes the
 * head of taskQueue only while isRunning is false, then sets the flag and submits the work.
 * futures maps episode keys to scheduled work, so cancelAll or DramaPlayer.releaseHolder can
 * cancel it by key. Every read or change of taskQueue synchronizes on the queue itself.
 */
package drama.preload

import android.util.Log
import app.dispatch2.PrefetchRunnable
import app.log.DebugLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

object PreloadManager {
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val futures: ConcurrentHashMap<String, ScheduledFuture<*>> = ConcurrentHashMap()

    @JvmField
    val taskQueue: LinkedBlockingDeque<PreloadTask> = LinkedBlockingDeque()

    /**
     * scheduleNext sets this to true before submitting a task and starts nothing more while it
     * stays true.
     */
    @JvmField
    val isRunning: AtomicBoolean = AtomicBoolean(false)

    /**
     * Cancels every future with interruption, then empties the map and, under the queue lock, the
     * pending tasks.
     */
    @JvmStatic
    fun cancelAll() {
        for (future in futures.values) {
            future.cancel(true)
        }
        futures.clear()
        synchronized(taskQueue) {
            taskQueue.clear()
        }
        if (DebugLog.enabled) {
            Log.d("DramaTag", "\u53d6\u6d88\u5168\u90e8\u9884\u52a0\u8f7d")
        }
    }

    // 空闲时取出队首任务并提交到执行器
    @JvmStatic
    fun scheduleNext() {
        if (!isRunning.get()) {
            // The runnable receives this Ref holder rather than the task itself.
            val next = Ref.ObjectRef<PreloadTask?>()
            val task = synchronized(taskQueue) {
                next.element = taskQueue.pollFirst()
                next.element
            }
            // An empty queue leaves isRunning false and submits nothing.
            if (task != null) {
                isRunning.set(true)
                executor.submit(PrefetchRunnable(next, 5))
            }
        }
    }
}
