/*
 * Handles the two buttons of the author bonus popup. Id 0 starts the bonus rewarded video, and any
 * other id just closes the popup. Both paths stop the countdown, undo the grab button's scale
 * animation and dismiss the dialog. They differ only in how PopupFrequencyManager is updated.
 */
package app.dialog2

import android.animation.AnimatorSet
import android.app.AlertDialog
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlMartianPopupwindowAuthorBinding
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import app.popup.ActionType
import app.popup.PopupFrequencyManager
import java.util.Objects
import kotlin.jvm.internal.Ref

class AuthorBonusClickListener(
    val activity: BlReadingNewActivity,
    val textRef: Ref.ObjectRef<*>,
    val binding: BlMartianPopupwindowAuthorBinding,
    val dialog: AlertDialog,
    val actionId: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                Objects.toString(textRef.element)
                // Taking the bonus resets the AUTHOR_BONUS close count. mViewModel must be a
                // BlReadingViewModel, or the cast below throws.
                PopupFrequencyManager.resetCloseCount(
                    activity,
                    ActionType.AUTHOR_BONUS
                )
                BlRewardedAdManager.getInstance().showAuthorBonusVideo(activity, (activity.mViewModel as BlReadingViewModel).adInstanceId)
                binding.bonusCountdown?.cancelCountdown()
                // The running animator is kept in the view's tag. Cancelling it can leave the
                // button mid-scale, so scale is forced back to 1 and the tag is cleared so no
                // stale animator is found later.
                binding.bonusGrab.apply {
                    (getTag(R.id.tag_scale_animator) as? AnimatorSet)?.cancel()
                    scaleX = 1f
                    scaleY = 1f
                    setTag(R.id.tag_scale_animator, null)
                }
                dialog.dismiss()
            }

            else -> {
                // Closing records a show instead of resetting the close count. clearAnimation also
                // stops any view animation still on the button.
                PopupFrequencyManager.recordShow(
                    activity,
                    ActionType.AUTHOR_BONUS
                )
                Objects.toString(textRef.element)
                binding.bonusCountdown?.cancelCountdown()
                binding.bonusGrab.apply {
                    clearAnimation()
                    (getTag(R.id.tag_scale_animator) as? AnimatorSet)?.cancel()
                    scaleX = 1f
                    scaleY = 1f
                    setTag(R.id.tag_scale_animator, null)
                }
                dialog.dismiss()
            }
        }
    }
}
