/*
 * When the temporary VIP countdown ends, stops and hides the countdown view that finished. It then
 * reports an auto-play event for the given entry point and plays the rewarded video.
 */
package app.dialog2

import android.app.AlertDialog
import android.view.View
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView
import app.ui.CountDownListener

class TempVipCountdownListener(
    val entryPoint: BlRewardedAdManager.VideoEntryPoint,
    val activity: BlReadingNewActivity,
    val dialog: AlertDialog?
): CountDownListener {
    override fun onCountDownFinished(textView: BlCountdownTextView) {
        textView.cancelCountdown()
        textView.visibility = View.INVISIBLE
        BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "自动播放")
        // The video always uses TEMP_VIP_DIALOG_EXPIRED, whatever entry point was reported above.
        // When dialog is null, nothing is dismissed.
        activity.playRewardedVideo(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DIALOG_EXPIRED)
        dialog?.dismiss()
    }
}
