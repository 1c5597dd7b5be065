/*
 * Short toasts for one-line feedback. A missing context or an empty message shows nothing.
 */
package toast

import android.content.Context
import android.widget.Toast

object ToastUtils {

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (context == null || text.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext ?: context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun showSystemToast(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun systemToast(context: Context?, text: CharSequence?) = show(context, text)
}
