package reader.ui

import android.view.View
import com.teltavik.reader.databinding.BlDialogQuotaBonusBinding
import com.teltavik.reader.main.ad.BlRewardedAdManager
import dialog.DialogHandle

/**
 * The unlock-quota dialog's button. It closes the dialog; unless every video of the mission has been
 * watched ("知道了"), it then starts the next rewarded video for more free chapters.
 */
class AdPositionChecker(
    val quotaTotal: Int,
    val quotaCount: Int,
    val handle: DialogHandle,
    val binding: BlDialogQuotaBonusBinding,
    val readingController: ReadingController
) : View.OnClickListener {
    override fun onClick(v: View?) {
        handle.dismiss()
        if (quotaTotal <= 0 || quotaCount < quotaTotal) {
            readingController.showRewardedAd(BlRewardedAdManager.VideoEntryPoint.ADD_QUOTA_SECOND)
        }
    }
}
