/*
 * Runs when the author bonus countdown reaches zero and starts the bonus video automatically. It
 * then does the same cleanup as a manual tap: the countdown stops, the grab button's scale
 * animator is cancelled and reset, and the dialog is dismissed. Unlike the click path,
 * PopupFrequencyManager is not touched.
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
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView
import app.ui.CountDownListener
import java.util.Objects
import kotlin.jvm.internal.Ref

class AuthorBonusCountdownListener(
    val binding: BlMartianPopupwindowAuthorBinding,
    val activity: BlReadingNewActivity,
    val textRef: Ref.ObjectRef<*>,
    val dialog: AlertDialog
): CountDownListener {
    override fun onCountDownFinished(textView: BlCountdownTextView) {
        // INVISIBLE keeps the countdown's layout space. bonusCountdown must be non-null here, or
        // the !! throws.
        binding.bonusCountdown!!.visibility = View.INVISIBLE
        Objects.toString(textRef.element)
        BlRewardedAdManager.getInstance()
            .showAuthorBonusVideo(activity, (activity.mViewModel as BlReadingViewModel).adInstanceId)
        binding.bonusCountdown!!.cancelCountdown()
        binding.bonusGrab.apply {
            (getTag(R.id.tag_scale_animator) as? AnimatorSet)?.cancel()
            scaleX = 1f
            scaleY = 1f
            setTag(R.id.tag_scale_animator, null)
        }
        dialog.dismiss()
    }
}
