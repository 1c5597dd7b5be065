/*
 * The claim button of the temporary VIP countdown dialog: stops the countdown, so it cannot
 * start the video a second time, reports the click and plays the rewarded video for the dialog's
 * entry point, then dismisses the dialog.
 */
package app.dialog2

import android.app.AlertDialog
import android.view.View
import com.teltavik.reader.databinding.BlDialogTempVipBinding
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity

class TempVipClaimClickListener(
    private val binding: BlDialogTempVipBinding,
    private val entryPoint: BlRewardedAdManager.VideoEntryPoint,
    private val activity: BlReadingNewActivity,
    private val dialog: AlertDialog?
) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.freeAdCountdown.cancelCountdown()
        BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "点击")
        activity.playRewardedVideo(entryPoint)
        dialog?.dismiss()
    }
}
