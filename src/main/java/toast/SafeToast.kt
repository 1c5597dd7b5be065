/*
 * A toast that cannot crash its caller: showing it when the window is gone (a bad window token) is
 * dropped instead of thrown. It wraps a toast made as usual.
 */
package toast

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Toast

class SafeToast(context: Context, private val toast: Toast) : Toast(context) {

    override fun show() {
        try {
            toast.show()
        } catch (e: WindowManager.BadTokenException) {
            // the window the toast was meant for is gone; nothing to show
        }
    }

    companion object {
        /** Gives the toast's view the given context in place of the one it was made with. */
        @JvmStatic
        fun setContext(view: View?, context: Context) {
            view ?: return
            try {
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                field.set(view, context)
            } catch (e: ReflectiveOperationException) {
                // the view keeps its own context
            }
        }
    }
}
