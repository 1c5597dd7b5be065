/*
 * Runs a reading block in the activity's lifecycle, starting it whenever the activity reaches
 * STARTED and cancelling it when the activity falls below that state.
 */
package app.reader.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity

class ActivityStartedCollector(val reader: BlReadingNewActivity) {
    /**
     * Runs the reader's block each time the activity is at least STARTED.
     */
    suspend fun collect() {
        // Suspends the caller until the activity is destroyed.
        reader.repeatOnLifecycle(Lifecycle.State.STARTED) { launchReadingTasks(reader, 2) }
    }

}
