/*
 * Short toasts; hands on to toast.ToastUtils.
 */
package utils

import android.content.Context

object ToastUtils {

    fun show(context: Context?, text: CharSequence?) = toast.ToastUtils.show(context, text)

    fun showSystemToast(context: Context?, text: CharSequence?) = toast.ToastUtils.show(context, text)
}
