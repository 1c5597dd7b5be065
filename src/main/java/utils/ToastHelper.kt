/*
 * Short toasts; hands on to toast.ToastUtils.
 */
package utils

import android.content.Context

object ToastHelper {

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) = toast.ToastUtils.show(context, text)
}
