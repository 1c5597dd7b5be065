/*
 * Each run collects the flow into a new empty list and stays suspended for as long as that
 * collection lasts.
 */
package app.flowstate

import androidx.compose.runtime.p1_2

import java.util.ArrayList

class StateCollectJob(
    private val source: ActionHandler,
    private val holder: p1_2<Boolean>,
    private val mode: Int
) {
    suspend fun run() {
        val buffer = ArrayList<ActionRequest>()
        source.events.collect(SelectionCollector(buffer, holder, mode))
    }
}
