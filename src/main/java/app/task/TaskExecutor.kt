/*
 * Runs a task off the main thread on a shared pool of background threads.
 */
package app.task

import java.util.concurrent.Executors

object TaskExecutor {
    private val pool = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) = pool.execute(task)
}
