/*
 * Routes launches into per-name groups, each backed by an IdleTimeoutScope that is created on
 * first use and removed from the map when that scope recycles itself. Every launch cancels the
 * pending idle check, refreshes the activity time and counts the task under the scope's lock,
 * going to the group's next scope when this one was recycled first. The task's finally block
 * uncounts it and asks the group to check idleness, so failed or cancelled blocks still let the
 * group time out.
 */
package app.scope

import android.util.Log
import app.debug.DebugConfig
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GroupScopes {
    val scopesByGroup = ConcurrentHashMap<String, IdleTimeoutScope>()
    val mainDispatcher = Dispatchers.Main

    fun launchInGroup(
        groupName: String,
        block: suspend CoroutineScope.() -> Unit,
        dispatcher: CoroutineDispatcher,
    ) {
        val groupScope = scopesByGroup[groupName] ?: run {
            // The main group idles out after 60000 ms and every other group after 300000 ms; the
            // dispatcher only matters when the scope is created here.
            val timeout = if (groupName == "main") 1.minutes.inWholeMilliseconds else 5.minutes.inWholeMilliseconds
            val newScope = IdleTimeoutScope(groupName, timeout, dispatcher) { scopesByGroup.remove(it) }
            // If another thread registered the name first, its scope wins and newScope is
            // discarded.
            scopesByGroup.putIfAbsent(groupName, newScope) ?: newScope
        }
        groupScope.lastActiveMillis = System.currentTimeMillis()
        groupScope.idleJob?.cancel()
        synchronized(groupScope) {
            if (!groupScope.job.isActive) return launchInGroup(groupName, block, dispatcher)
            groupScope.activeCount.incrementAndGet()
        }
        if (DebugConfig.enabled) {
            Log.i("BlAppScope", "Group '${groupScope.groupName}' launch, active=${groupScope.activeCount.get()}")
        }
        groupScope.scope.launch {
            try {
                block(this)
            } finally {
                groupScope.activeCount.decrementAndGet()
                groupScope.check()
            }
        }
    }

    fun launchInIoGroup(group: String, block: suspend CoroutineScope.() -> Unit) = launchInGroup(group, block, Dispatchers.IO)
    fun launchInDefaultGroup(block: suspend CoroutineScope.() -> Unit) = launchInIoGroup("default", block)
    @JvmStatic fun runInDefaultGroup(block: Runnable) = launchInIoGroup("default") { block.run() }
    @JvmStatic fun runOnMain(block: Runnable) = launchInGroup("main", { block.run() }, mainDispatcher)
}
