/*
 * Maps an integer action id to one reading-screen action, so one class can serve wherever a
 * no-argument callback is expected. Most ids act on the activity, its view model or the theme
 * manager and return Unit. Ids 4, 5, 18 and 19 instead build and return an object, so callers that
 * need a helper read it from the return value. Ids 10 and 11, which return null, wait in pending/
 * until code constructs them, and id 7 until the view model has the book-info load it calls, so
 * here they fall to the else branch. Some branches create new instances of this class with ids
 * 12, 15 and 16 and pass them on as callbacks, so those ids must keep their meaning.
 */
package app.dialog2

import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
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
                // Each call builds a separate bottom control helper, as id 19 does.
                return BlReadingNewActivity.createMenuHelper(activity)
            }

            8 -> {
                activity.mViewModel.notCurrentlyOpenVip = true
            }

            9 -> {
                activity.onVipMemberClick("音量键翻页")
            }

            13 -> {
                activity.refreshPageState()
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

            else -> {
                // Any id not listed above, including negative ids and ids above 20, restores the
                // reading state.
                activity.restoreReadingState()
            }
        }
        return Unit
    }
}
