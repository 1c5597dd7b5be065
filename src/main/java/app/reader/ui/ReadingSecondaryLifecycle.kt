/*
 * Collects playback state and TTS events while the activity is at least STARTED, and both jobs are
 * cancelled when it falls below that state.
 */
package app.reader.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity

internal suspend fun BlReadingNewActivity.observeReadingSecondary() =
    repeatOnLifecycle(Lifecycle.State.STARTED) { launchReadingTasks(this@observeReadingSecondary, 1) }
