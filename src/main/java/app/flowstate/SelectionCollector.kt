/*
 * Serves as the collector that StateCollectJob hands to an event flow, with the list and flag
 * supplied by that job; both are changed only inside emit.
 */
package app.flowstate

import androidx.compose.runtime.p1_2

import java.util.ArrayList

import kotlinx.coroutines.flow.FlowCollector

// Tracks the started requests of one kind (chosen by mode) and publishes whether any is still active.
class SelectionCollector(
    val selected: ArrayList<ActionRequest>,
    val hasSelection: p1_2<Boolean>,
    val mode: Int
) : FlowCollector<ActionRequest> {

    override suspend fun emit(value: ActionRequest) {
        when (mode) {
            0 -> {
                if (value is HoverEnter) {
                    selected.add(value)
                } else if (value is HoverExit) {
                    // Ends are matched by the start they carry, and remove drops only the first
                    // equal entry, so an end whose start was never recorded changes nothing.
                    selected.remove(value.start)
                }
            }
            1 -> {
                if (value is FocusGained) {
                    selected.add(value)
                } else if (value is FocusLost) {
                    selected.remove(value.start)
                }
            }
            else -> {
                if (value is PressStart) {
                    selected.add(value)
                } else if (value is PressRelease) {
                    selected.remove(value.start)
                } else if (value is PressCancel) {
                    // A cancelled press ends it just like a release.
                    selected.remove(value.start)
                }
            }
        }
        // Recomputed after every event, even one of another kind; two presses then one release
        // leave one entry and true.
        hasSelection.value = selected.isNotEmpty()
    }
}
