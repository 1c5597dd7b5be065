/*
 * Click handler on a reward dialog that logs a rewarded-ad event with the current label plus a
 * replay or close suffix, runs onSuccess only for a replay, then dismisses the dialog.
 */
package app.dialog2

import android.app.AlertDialog
import android.view.View
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.ad.BlRewardedAdManager
import kotlin.jvm.internal.Ref

class RewardDismissListener(
    private val dialog: AlertDialog?,
    private val isReplay: Boolean,
    private val entryPoint: BlRewardedAdManager.VideoEntryPoint,
    private val label: Ref.ObjectRef<String>,
    private val onSuccess: (() -> Unit)?
) : View.OnClickListener {
    override fun onClick(v: View) {
        CommonProvider.getAppConfigManager()

        // label is read at click time, so changes made to the shared Ref after construction show
        // up in the event.
        if (isReplay) {
            BlRewardedAdManager.getInstance().onRewardedAdEvent(
                entryPoint,
                label.element + "-再看一个"
            )
            onSuccess?.invoke()
        } else {
            BlRewardedAdManager.getInstance().onRewardedAdEvent(
                entryPoint,
                label.element + "-超量关闭"
            )
        }

        dialog?.dismiss()
    }
}
