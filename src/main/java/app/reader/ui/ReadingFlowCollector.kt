/*
 * Turns values from four flows into reading-screen updates, with the kind given at construction
 * choosing how each value is cast and handled. Kind 0 may open the audiobook screen for media
 * commands, kind 1 tears down or shows TTS controls on playback changes, kind 2 clamps the shared
 * TTS position (PlaybackState2) and shows progress, and any other kind shows the value as a toast.
 */
package app.reader.ui

import androidx.lifecycle.Lifecycle
import app.media.MediaEvent
import app.media.LoadState
import app.media.PlaybackState
import app.media.WidgetRegistry
import app.media.PlaybackState2
import app.ui.common.TipDialog
import app.zenvitra.NavHelper
import com.teltavik.reader.main.application.ActivityTracker
import com.teltavik.reader.main.application.ScreenOffMode
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import reader.ui.ReadingController
import kotlinx.coroutines.flow.FlowCollector

/**
 * One instance serves one flow, and the cast in each branch throws ClassCastException if kind does
 * not match that flow's element type.
 */
internal class ReadingFlowCollector(
    private val activity: BlReadingNewActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as MediaEvent
                // Commands are acted on only in TTS mode, and only when
                // rewardPromptObserver.intercept returns false for the event.
                if (activity.mViewModel.isTtsMode && !activity.rewardPromptObserver.handleEvent(event)) {
                    when (event.action) {
                        // STOP commands are ignored, and every other type may open the audiobook
                        // screen.
                        LoadState.STATE_NONE_NEXT -> {}
                        else -> {
                            // Opens the audiobook screen unless it is already in the activity stack
                            val audiobookActivity = ActivityTracker.getActivitiesByClass(BlAudiobookActivity::class.java)
                                .firstOrNull()?.get()
                            // The check is also true when the lookup yields null, so having no
                            // tracked audiobook activity opens the screen with the book and the
                            // TTS chapter and position.
                            if (audiobookActivity !is BlAudiobookActivity) {
                                NavHelper.openAudiobookActivity(
                                    activity.mViewModel.book,
                                    activity.mViewModel.ttsChapterIndex,
                                    activity.mViewModel.ttsContentPos, 0
                                )
                            }
                        }
                    }
                }
            }
            1 -> {
                val state = value as PlaybackState
                // Repeated equal states are dropped, so each branch below runs once per change,
                // and lastPlayerStatus is updated before handling.
                if (activity.mViewModel.lastPlayerStatus != state) {
                    activity.mViewModel.lastPlayerStatus = state
                    // While the view model's chapterIndex is -1 nothing is done, but the state is
                    // still recorded, so the same state is not handled when it arrives again.
                    if (activity.mViewModel.chapterIndex != -1) {
                        when (state.ordinal) {
                            1 -> {
                                val source = PlaybackState2.bookSource
                                // The exit steps run only when the session's bookSource is
                                // non-empty and passes w against this reader's sourceString, while
                                // the detach and refresh calls after this block run for ordinal 1
                                // either way.
                                if (!source.isNullOrEmpty() && source == activity.mViewModel.sourceString) {
                                    activity.setScreenOffTime(ScreenOffMode.Init, false)
                                    activity.onTtsStopped()
                                    // Selection is cleared on the current, previous and next pages
                                    // and on a MiContentCursor, so none of them keeps a selection.
                                    activity.readingController?.let { controller ->
                                        ReadingController.clearSelection(controller.curPage, -1, 0, 0)
                                        ReadingController.clearSelection(controller.prevPage, -1, 0, 0)
                                        ReadingController.clearSelection(controller.nextPage, -1, 0, 0)
                                        val cursor = controller.cursor
                                        if (cursor is BlMiReadingContent.MiContentCursor) {
                                            cursor.removeSelection()
                                        }
                                    }
                                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                        TipDialog.showSystemToast(activity, "\u5df2\u9000\u51fa\u8bed\u97f3\u6717\u8bfb")
                                    }
                                }
                                WidgetRegistry.remove(activity)
                                activity.readingController?.refresh()
                                activity.refreshTtsFloat()
                                activity.bottomControlHelper().refreshPlayState()
                            }
                            2, 3 -> activity.bottomControlHelper().refreshPlayState()
                            5 -> {
                                val ttsFloatView = activity.readMenuBinding?.rootView?.ttsFloatView
                                // The float view is attached only when its container has no
                                // children, so reaching ordinal 5 again after another state does
                                // not stack views.
                                if (ttsFloatView != null && ttsFloatView.childCount == 0) {
                                    WidgetRegistry.getOrCreate(activity, ttsFloatView).show()
                                    activity.refreshTtsFloat()
                                }
                                activity.readingController?.refresh()
                                activity.bottomControlHelper().refreshPlayState()
                            }
                        }
                    }
                }
            }
            2 -> {
                // Keeps the TTS chapter inside the chapter list and the end position after the start
                val count = PlaybackState2.chapterList?.count ?: 0
                // For example, with 10 chapters an index of 12 becomes 9. With an empty or null
                // list it first becomes -1 and the next check raises it to 0, so the lower bound
                // wins.
                if (PlaybackState2.chapterIndex >= count) {
                    PlaybackState2.chapterIndex = count - 1
                }
                if (PlaybackState2.chapterIndex < 0) {
                    PlaybackState2.chapterIndex = 0
                }
                val chapterIndex = PlaybackState2.chapterIndex
                val startPos = PlaybackState2.minPosition
                // For example, startPos 5 and endPos -3 give 0 and then 5, so endPos never ends
                // before startPos, though startPos itself is not clamped.
                if (PlaybackState2.getPosition() < 0) {
                    PlaybackState2.setPosition(0)
                }
                if (PlaybackState2.getPosition() < PlaybackState2.minPosition) {
                    PlaybackState2.setPosition(PlaybackState2.minPosition)
                }
                val endPos = PlaybackState2.getPosition()
                activity.showTtsProgress(chapterIndex, startPos, endPos)
            }
            else -> TipDialog.showSystemToast(activity, value as String)
        }
    }
}
