/*
 * Toasts that replace each other: the last one shown is kept, so cancel() can take it down before
 * the next one goes up.
 */
package util

import android.content.Context
import android.widget.Toast
import java.lang.ref.WeakReference

object ToastUtils {

    var toastRef: WeakReference<Toast>? = null

    fun cancel() {
        toastRef?.get()?.cancel()
        toastRef = null
    }

    fun show(context: Context?, text: CharSequence?) {
        if (context == null || text.isNullOrEmpty()) return
        val toast = Toast.makeText(context.applicationContext ?: context, text, Toast.LENGTH_SHORT)
        toastRef = WeakReference(toast)
        toast.show()
    }
}
