/*
 * Keeps a named group's coroutine scope alive while tasks run, and cancels it after a quiet
 * period. Launchers raise activeCount and refresh lastActiveMillis. Each finished task calls
 * check, which reschedules itself on the group scope until the timeout has passed with nothing
 * active. Then recycle cancels the SupervisorJob and reports the name through onRecycled. check
 * holds the scope's lock, which launchers take to count a task, so no counted task is recycled.
 */
package app.scope

import android.util.Log
import app.debug.DebugConfig
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdleTimeoutScope(
    val groupName: String,
    val idleTimeoutMillis: Long,
    dispatcher: CoroutineDispatcher,
    val onRecycled: (String) -> Unit,
) {
    val job = SupervisorJob()
    val scope = CoroutineScope(job + dispatcher)
    var idleJob: Job? = null
    val activeCount = AtomicInteger(0)
    var lastActiveMillis = System.currentTimeMillis()

    @Synchronized
    fun check() {
        if (DebugConfig.enabled) {
            Log.i("BlAppScope", "Group '$groupName' check idle, active=${activeCount.get()}")
        }
        if (activeCount.get() > 0) return
        idleJob?.cancel()
        val elapsed = System.currentTimeMillis() - lastActiveMillis
        // With a 60000 ms timeout and 45000 ms elapsed, 15000 ms remain and a recheck is scheduled
        // for then.
        val remaining = idleTimeoutMillis - elapsed
        if (remaining <= 0) {
            recycle()
            return
        }
        idleJob = scope.launch {
            delay(remaining)
            check()
        }
    }

    fun recycle() {
        job.cancel("Group '$groupName' idle timeout reached")
        if (DebugConfig.enabled) {
            Log.i("BlAppScope", "Group '$groupName' recycled")
        }
        onRecycled(groupName)
    }
}
