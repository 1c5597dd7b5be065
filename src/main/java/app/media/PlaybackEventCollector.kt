/*
 * Reacts to values from one of two flows for a FloatingPlayerWidget. Kind 0 receives MediaEvent
 * commands, and any other kind receives PlaybackState values. Commands can cancel the widget's
 * update job, open the audiobook screen or show an end-of-content toast, while states update the
 * widget's play button or loading view.
 */
package app.media

import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import com.teltavik.reader.main.application.ActivityTracker
import app.ui.common.TipDialog
import app.bridge2.MultiHelper
import kotlinx.coroutines.flow.FlowCollector
import app.zenvitra.NavHelper
import time.TimeUtil

internal class PlaybackEventCollector(
    private val kind: Int,
    private val owner: FloatingPlayerWidget,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // kind must match the collected flow, because this cast is unchecked against it.
                val ev = value as MediaEvent
                // Actions are matched by their position in the enum.
                when (ev.action.ordinal) {
                    1, 2 -> {
                        // isEnd runs on an IO task. Only a true result cancels the update job, and
                        // the audiobook screen opens only when the widget has no container.
                        MultiHelper.newIoTask {
                            isEnd()
                        }.onSuccess(null) { isEnd: Any? ->
                            if (isEnd != true) return@onSuccess
                            owner.updateJob?.cancel()
                            if (owner.container == null) {
                                NavHelper.openAudiobookActivity(null, 0, 0, 7)
                            }
                        }
                    }

                    3 -> {
                        val cur =
                            ActivityTracker.getActivitiesByClass(BlAudiobookActivity::class.java).firstOrNull()
                                ?.get()
                        // The toast appears only when no live BlAudiobookActivity is tracked. Its
                        // text depends on whether the current book reports isSerialEnd.
                        if (cur == null || cur !is BlAudiobookActivity) {
                            val text =
                                if (PlaybackState2.currentBook?.isSerialEnd() == true) {
                                    "您已听完本书，去听听其他书籍吧"
                                } else {
                                    "您已听到最新章节，去听听其他书籍吧"
                                }
                            TipDialog.showSystemToast(owner.activity, text)
                        }
                    }
                }
            }
            else -> {
                val ps = value as PlaybackState
                // States are matched by their position in the enum.
                when (ps.ordinal) {
                    1 -> {
                        // Ordinal 1 calls DeleteHistoryListener.clear and resets currentBookId to
                        // -1. Ordinals 2 and 3 set the play state, and 5 shows loading.
                        DeleteHistoryListener.clear(owner.activity)
                        owner.currentBookId = -1L
                    }
                    2 -> owner.updatePlayState(false)
                    3 -> owner.updatePlayState(true)
                    5 -> owner.showLoading()
                }
            }
        }
    }

    /** The listening time has run out: a limit is set (not -1) and its end has passed. */
    private fun isEnd(): Boolean = AudiobookUtils.sleepEndTime != -1L && AudiobookUtils.sleepEndTime <= TimeUtil.currentTime()
}
