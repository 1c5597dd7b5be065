/*
 * Runs one reading-screen job chosen by kind: a delayed dialog, a refresh or position update after
 * a short delay, or collection of a media or view-model flow through ReadingFlowCollector, whose
 * own kind is the task kind minus one.
 */
package app.reader.ui

import app.media.MediaControllerManager
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun BlReadingNewActivity.runTtsTask(kind: Int) {
    when (kind) {
        0 -> {
            delay(20_000)
            // The offline banner is hidden on the main dispatcher rather than in the caller's context.
            withContext(Dispatchers.Main, ReadingPopupCoroutine(this, 0))
        }
        1 -> {
            MediaControllerManager.events.collect(ReadingFlowCollector(this, 0))
        }
        2 -> {
            MediaControllerManager.playState.collect(ReadingFlowCollector(this, 1))
        }
        3 -> {
            MediaControllerManager.positionUpdates.collect(ReadingFlowCollector(this, 2))
        }
        4 -> {
            mViewModel.feedbackResult.collect(ReadingFlowCollector(this, 3))
        }
        5 -> {
            delay(500)
            refreshTtsFloat()
        }
        6 -> {
            delay(500)
            refreshTtsFloat()
        }
        else -> {
            delay(500)
            // These are read after the delay, so the position passed on is the one current when
            // the wait ends.
            val rawTtsChapterIndex = mViewModel.ttsChapterIndex
            val ttsContentPos = mViewModel.ttsContentPos
            showTtsProgress(rawTtsChapterIndex, ttsContentPos, mViewModel.ttsEndPos)
        }
    }
}
