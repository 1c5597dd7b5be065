/*
 * Click handler shared by the buttons of a reward-video dialog, with action choosing the behavior.
 * Every branch logs an event for entryPoint and then dismisses the dialog.
 */
package app.dialog2

import android.app.AlertDialog
import android.view.View
import app.popup.ActionType
import app.popup.PopupFrequencyManager
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity

class VideoAdClickListener(
    private val entryPoint: BlRewardedAdManager.VideoEntryPoint,
    private val activity: BlReadingNewActivity,
    private val dialog: AlertDialog?,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "关闭")
                activity.onRewardDialogClosed()
                dialog?.dismiss()
            }
            1 -> {
                BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "点击")
                // Action 1 always plays the video for TEMP_VIP_DIALOG_EXPIRED, whatever entryPoint
                // was logged.
                activity.showRewardedVideo(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DIALOG_EXPIRED)
                dialog?.dismiss()
            }
            2 -> {
                BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "点击")
                activity.showRewardedVideo(entryPoint)
                dialog?.dismiss()
            }
            else -> {
                // Any action other than 0, 1 or 2 is handled as a temp-VIP close: the show is
                // recorded with PopupFrequencyManager under TEMP_VIP and onDecayAction runs.
                BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "关闭")
                PopupFrequencyManager.recordShow(activity, ActionType.TEMP_VIP)
                BlRewardedAdManager.getInstance().onDecayAction()
                dialog?.dismiss()
            }
        }
    }
}
