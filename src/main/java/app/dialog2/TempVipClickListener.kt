/*
 * The close button of the reader's temporary VIP failure dialog (ReadingEventHandler kind 25):
 * logs the close for the dialog's entry point and dismisses the dialog. Kind 0 is the only one
 * the reader builds.
 */
package app.dialog2

import android.app.AlertDialog
import android.view.View
import com.teltavik.reader.main.ad.BlRewardedAdManager

class TempVipClickListener(
    private val entryPoint: BlRewardedAdManager.VideoEntryPoint?,
    private val dialog: AlertDialog?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "关闭")
        dialog?.dismiss()
    }
}
