/*
 * Short toasts; hands on to ToastUtils.
 */
package toast

import android.content.Context

object ToastHelper {

    fun show(context: Context?, text: CharSequence?) = ToastUtils.show(context, text)
}
