/*
 * The app's loading dialog with a message; shown and dismissed through TipDialog.
 */
package dialogs

import androidx.fragment.app.FragmentActivity
import app.ui.common.TipDialog

object LoadingDialog {
    @JvmStatic
    fun show(activity: FragmentActivity?, message: String) = TipDialog.showLoading(activity, message)

    @JvmStatic
    fun dismiss() = TipDialog.dismissDialog()
}
