/*
 * Runs SuspendTask 2 each time the activity reaches STARTED and cancels it below STARTED, so run
 * suspends until the activity is destroyed.
 */
package app.audiobook

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import app.billing.SuspendTask

/**
 * Activity 进入 STARTED 时运行 SuspendTask(2)，低于 STARTED 时自动取消，再次进入时重新运行。
 */
class StartedLifecycleCollector(private val activity: BlAudiobookActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(SuspendTask(2, null, activity)) { run() }
        }
    }
}
