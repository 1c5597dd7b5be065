/*
 * Pairs a coroutine scope with a slot for one replaceable job.
 */
package drama.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CoroutineJobHolder(val scope: CoroutineScope) {
    var job: Job? = null
}
