/*
 * Handles the two buttons of a video-offer dialog. Both dismiss the dialog first. Kind 0 opens the
 * VIP flow under the entry point's scene, and any other kind shows a rewarded ad for that entry
 * point and the view model's adInstanceId.
 */
package app.reader.ui

import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.ad.BlRewardedAdManager.VideoEntryPoint
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity

class ReadingVideoClickListener(
    private val activity: BlReadingNewActivity,
    private val entryPoint: VideoEntryPoint,
    private val kind: Int,
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                this.activity.dialogHandle?.dismiss()
                // Only the AUTO_SLIDE entry point marks autoSlideTriggered before the VIP flow
                // starts.
                if (entryPoint == VideoEntryPoint.AUTO_SLIDE) this.activity.autoSlideTriggered = true
                this.activity.onVipMemberClick(this.entryPoint.scene)
            }
            else -> {
                this.activity.dialogHandle?.dismiss()
                BlRewardedAdManager.getInstance().showAd(this.activity, this.entryPoint, this.activity.mViewModel.adInstanceId)
            }
        }
    }
}
