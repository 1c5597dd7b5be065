/*
 * Awaits groups of deferred results and drives a once-per-minute tick on the main thread, both as
 * suspend helpers run inside the caller's coroutine.
 */
package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import reader.ui.ReadingController
import kotlin.system.measureTimeMillis

/**
 * Awaits [timed] and then [others], returning the milliseconds spent awaiting [timed].
 */
internal suspend fun timedAwait(others: List<Deferred<Any>>, timed: List<Deferred<Any>>): Long {
    val elapsed = measureTimeMillis {
        timed.awaitAll()
    }
    // If any timed deferred fails, awaitAll throws before the others are awaited.
    others.awaitAll()
    return elapsed
}

/**
 * Runs a refresh on the main thread at every minute boundary while the scope is active.
 */
internal suspend fun CoroutineScope.refreshEveryMinute(controller: ReadingController) {
    while (isActive) {
        val now = System.currentTimeMillis()
        // Sleeps until the next whole minute: at now % 60000 = 45000 it waits 15000 ms.
        delay(60_000 - (now % 60_000))
        withContext(Dispatchers.Main) {
            controller.onMinuteTick()
        }
    }
}
