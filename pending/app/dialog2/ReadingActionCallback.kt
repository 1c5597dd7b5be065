/*
 * Maps an integer action id to one reading-screen action, so one class can serve wherever a
 * no-argument callback is expected. Most ids act on the activity, its view model or the theme
 * manager and return Unit. Ids 4, 5, 18 and 19 instead build and return an object, so callers that
 * need a helper read it from the return value. Ids 10 and 11 return null. Some branches create new
 * instances of this class with ids 12, 15 and 16 and pass them on as callbacks, so those ids must
 * keep their meaning.
 */
package app.dialog2

import android.support.v4.media.session.b_2
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.media.MediaControllerManager
import app.reader.tts.AutoReadState
import app.reader.tts.ReadBottomControlHelper
import app.reader.ui.ReadingModeHandler
import app.reader.ui.ReadingTtsTask
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import kotlinx.coroutines.launch
import reward.ad.tts.RewardPromptObserver

// 阅读页的各类回调，按 actionId 分派
class ReadingActionCallback(
    val activity: BlReadingNewActivity,
    val actionId: Int
): Function0<Any?> {
    override fun invoke(): Any? {
        when (actionId) {
            // Ids 0 and 1 take the same path and refresh theme and typeface through
            // ReaderAdDialogs.
            0 -> {
                ReaderAdDialogs.refreshThemeAndTypeface(activity)
            }

            1 -> {
                ReaderAdDialogs.refreshThemeAndTypeface(activity)
            }

            2 -> {
                // The string is passed to onVipMemberClick as the label of the place the VIP entry
                // was clicked from.
                activity.onVipMemberClick("主题失效")
            }

            3 -> {
                activity.playRewardedVideo(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_AUTO)
            }

            4 -> {
                // Returns a new observer, and reads adInstanceId at the moment of the call.
                return RewardPromptObserver(activity, activity.mViewModel.adInstanceId)
            }

            5 -> {
                // Builds the bottom control helper from the TTS control, both fast-setting panels
                // and the auto-read progress bar of the current binding, plus a fresh
                // ReadingModeHandler. Each call returns a separate helper.
                return ReadBottomControlHelper(
                    activity,
                    activity.mViewModel,
                    activity.mViewBinding.readingScrollContainer.readingBottomBar.readingTtsControl,
                    activity.mViewBinding.readingScrollContainer.readingTtsFastSetting,
                    activity.mViewBinding.readingScrollContainer.readingAutoSlideFastSetting,
                    activity.mViewBinding.readingScrollContainer.readingBottomBar.rbsAutoReadProgress,
                    ReadingModeHandler(activity)
                )
            }

            6 -> {
                activity.readBottomControlHelper.run {
                    // Auto-read resumes only from the user-paused state. Any other play state is
                    // left unchanged.
                    if (playState == AutoReadState.PAUSED_USER) {
                        resumeAutoRead(true)
                    }
                }
            }

            7 -> {
                // The fallback runs in this order. With a loaded book, the chapter list is fetched
                // again. Without a book, book info is reloaded when source name and id are both
                // non-empty. Otherwise b_2.D gets callbacks with ids 15 and 16, and both of them
                // finish the activity.
                if (activity.mViewModel.book != null) {
                    val bkVM = activity.mViewModel
                    // The counter rises before the fetch starts, so each pass through this branch
                    // counts as one retry.
                    bkVM.chapterListRetry++
                    activity.mViewModel.asyncFetchChapterList()
                } else if (!TextUtils.isEmpty(activity.mViewModel.sourceName)
                    && !TextUtils.isEmpty(activity.mViewModel.sourceId)) {
                    // 有来源信息时重新加载书籍信息
                    val bvm: BlReadingViewModel = activity.mViewModel
                    bvm.loadBookInfo()
                } else {
                    // 书籍信息为空，提示用户
                    b_2.D(
                        activity,
                        "信息获取失败",
                        "很抱歉，无法获取本书信息",
                        "退出",
                        ReadingActionCallback(activity, 15),
                        ReadingActionCallback(activity, 16),
                        96
                    )
                }
            }

            8 -> {
                activity.mViewModel.notCurrentlyOpenVip = true
            }

            9 -> {
                activity.onVipMemberClick("音量键翻页")
            }

            10 -> {
                // Playback stops first, then the reader jumps to the chapter index and content
                // position kept for TTS.
                MediaControllerManager.stopPlayback()
                activity.jumpToReadingPosition(activity.mViewModel.ttsChapterIndex, activity.mViewModel.ttsContentPos)
                return null
            }

            11 -> {
                activity.onStopAutoSlidingClick()
                // The task runs in the activity's lifecycleScope, so it is cancelled when the
                // activity is destroyed. Auto sliding is stopped before it starts.
                activity.lifecycleScope.launch(block = ReadingTtsTask(activity, 7))
                return null
            }

            12 -> {
                // Nothing happens while readMenuBinding is null. Id 20 runs the same step.
                activity.readMenuBinding?.let { menuBinding ->
                    menuBinding.root?.updateBrightnessViewStatus()
                }
            }

            13 -> {
                activity.refreshPageState()
            }

            14 -> {
                // Theme mode is applied first, then brightness, with an id-12 callback that
                // refreshes the menu's brightness view. The slider is adjusted last.
                AppProvider.themeManager.applyThemeMode(activity, false)
                AppProvider.themeManager.applyBrightness(
                    activity,
                    ReadingActionCallback(activity, 12)
                )
                activity.optimizeSimSlider()
            }

            15 -> {
                // Ids 15 and 16 are the two callbacks handed out in id 7, and both close the
                // activity.
                activity.finish()
            }

            16 -> {
                activity.finish()
            }

            17 -> {
                activity.playRewardedVideo(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DIALOG_AGAIN)
            }

            18 -> {
                // Factory ids: each call creates a new page helper (18) or menu helper (19) for
                // this activity.
                return BlReadingNewActivity.createPageHelper(activity)
            }

            19 -> {
                return BlReadingNewActivity.createMenuHelper(activity)
            }

            20 -> {
                activity.readMenuBinding?.let { menuBinding ->
                    menuBinding.root?.updateBrightnessViewStatus()
                }
            }

            else -> {
                // Any id not listed above, including negative ids and ids above 20, restores the
                // reading state.
                activity.restoreReadingState()
            }
        }
        return Unit
    }
}
