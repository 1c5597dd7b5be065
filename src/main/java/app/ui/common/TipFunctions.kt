/*
 * Top-level forms of TipDialog's waiting dialog and system toast.
 */
package app.ui.common

import android.content.Context
import androidx.fragment.app.FragmentActivity

fun showLoading(activity: FragmentActivity?, message: String) = TipDialog.showLoading(activity, message)

fun showSystemToast(context: Context?, message: String) = TipDialog.showSystemToast(context, message)
