/*
 * Starts the flow-collecting TTS tasks for a group: 0 starts command collection, 1 starts
 * playback-state and event collection as two concurrent children of the scope, and anything else
 * collects feedback results.
 */
package app.reader.ui

import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchReadingTasks(activity: BlReadingNewActivity, taskKind: Int) {
    when (taskKind) {
        0 -> launch { activity.runTtsTask(1) }
        1 -> {
            launch { activity.runTtsTask(2) }
            launch { activity.runTtsTask(3) }
        }
        else -> launch { activity.runTtsTask(4) }
    }
}
