/*
 * Short messages and the waiting dialog of the recharge screens; hands on to TipDialog.
 */
package app.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ui.common.TipDialog

object ToastUtils {
    @JvmStatic
    fun show(context: Context?, message: String) = TipDialog.showSystemToast(context, message)

    @JvmStatic
    fun showLoading(activity: FragmentActivity?, message: String) = TipDialog.showLoading(activity, message)

    @JvmStatic
    fun dismissLoading() = TipDialog.dismissDialog()
}
