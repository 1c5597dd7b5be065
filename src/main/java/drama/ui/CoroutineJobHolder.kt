/*
 * Pairs a coroutine scope with a slot for one replaceable job.
 */
package drama.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineJobHolder(val scope: CoroutineScope) {
    var job: Job? = null

    /** Runs block on scope after three seconds; the launch becomes the pending job. */
    fun postDelayed(block: () -> Unit) {
        job?.cancel()
        job = scope.launch { delay(3000L); block() }
    }
}
