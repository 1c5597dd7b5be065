/*
 * Short toasts; hands on to toast.ToastUtils.
 */
package util

import android.content.Context

object Toaster {

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) = toast.ToastUtils.show(context, text)
}
