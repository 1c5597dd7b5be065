/*
 * Handles the end of the temporary VIP dialog's countdown. It stops and hides freeAdCountdown,
 * reports an auto-play event and plays the rewarded video, then dismisses the dialog if there is
 * one.
 */
package app.dialog2

import android.app.AlertDialog
import android.view.View
import com.teltavik.reader.databinding.BlDialogTempVipBinding
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView
import app.ui.CountDownListener

class TempVipDialogCountdownListener(
    val binding: BlDialogTempVipBinding,
    val entryPoint: BlRewardedAdManager.VideoEntryPoint,
    val activity: BlReadingNewActivity,
    val dialog: AlertDialog?
): CountDownListener {
    override fun onCountDownFinished(textView: BlCountdownTextView) {
        // Acts on binding.freeAdCountdown, not on the textView argument.
        binding.freeAdCountdown.apply {
            cancelCountdown()
            visibility = View.INVISIBLE
        }
        BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "自动播放")
        // Unlike TempVipCountdownListener, the video plays with the same entry point that was just
        // reported.
        activity.playRewardedVideo(entryPoint)
        dialog?.dismiss()
    }
}
