/*
 * Gathers reading-screen actions for the auto-slide mode and the other read modes, delegating to
 * the activity's controller, view binding and view model.
 */
package app.reader.ui

import app.media.MediaControllerManager
import app.reader.tts.ReadMode
import app.zenvitra.NavHelper
import app.ui.common.TipDialog
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity

class ReadingModeHandler(val reader: BlReadingNewActivity) {

    val activity: BlReadingNewActivity get() = reader

    /**
     * Falls back to 1 when there is no controller, when the cursor is not a MiContentCursor, or
     * when its count is null.
     */
    fun getChapterCharCount(): Int = (reader.readingController?.currentCursor() as? BlMiReadingContent.MiContentCursor)?.contentCharCount?: 1

    fun setAutoScrollEnabled(enabled: Boolean) {
        reader.readingController?.autoScrollEnabled = enabled
    }

    fun setPullDownBlocked(blocked: Boolean) {
        reader.mViewBinding.readingScrollContainer.rootView.setPullDownBlocked(blocked)
    }

    fun handleListenMode(mode: ReadMode) {
        if (mode == ReadMode.AUTO_SLIDE) {
            reader.onGetVipClick(BlRewardedAdManager.VideoEntryPoint.AUTO_SLIDE)
        } else {
            val freeTime = reader.readingViewModel.ttsAvailableTime
            // Below the 259200 limit a rewarded video is offered; at or above it, only a toast is
            // shown.
            if (freeTime < 259200L) {
                reader.watchRewardedVideo(BlRewardedAdManager.VideoEntryPoint.READ_TTS)
            } else {
                TipDialog.showSystemToast(reader, "当前听书可用时长已达上限")
            }
        }
    }

    fun handleVipMemberMode(mode: ReadMode) {
        if (mode == ReadMode.AUTO_SLIDE) {
            // Set before onVipMemberClick, so the flag is already in place when that call runs.
            reader.autoSlideRequested = true
        }
        reader.onVipMemberClick(if (mode == ReadMode.AUTO_SLIDE) "自动阅读" else "听书")
    }

    /** The VIP row of the listening panel: the VIP offer for listening. */
    fun goToVip() = handleVipMemberMode(ReadMode.TTS)

    /** Back to the page being spoken; speech keeps the state it has ([playing]). */
    fun playPagePreviously(playing: Boolean) {
        val vm = reader.mViewModel
        reader.showTtsProgress(vm.ttsChapterIndex, vm.ttsContentPos, vm.ttsEndPos)
    }

    /** Speech from the page on screen: the audiobook service starts at its chapter and position. */
    fun playCurrentPage() {
        val vm = reader.mViewModel
        val cursor = reader.readingController?.currentCursor() as? BlMiReadingContent.MiContentCursor
        MediaControllerManager.startPlayback(reader, vm.sourceString ?: return, cursor?.chapterIndex ?: vm.chapterIndex, cursor?.contentPos ?: 0, vm.book)
    }

    /** The listening screen, at the chapter and position being spoken. */
    fun startTtsListenBook() {
        val vm = reader.mViewModel
        NavHelper.openAudiobookActivity(vm.book, vm.ttsChapterIndex, vm.ttsContentPos, 0)
    }

    /** A bottom settings panel shows (true) or went away (false): pull-down is blocked while it shows. */
    fun setShowing(showing: Boolean) = setPullDownBlocked(showing)
}
