/*
 * Collects media commands while the activity is at least STARTED, restarting collection each time
 * it returns to STARTED.
 */
package app.reader.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity

internal suspend fun BlReadingNewActivity.observeReadingPrimary() =
    repeatOnLifecycle(Lifecycle.State.STARTED) { launchReadingTasks(this@observeReadingPrimary, 0) }
