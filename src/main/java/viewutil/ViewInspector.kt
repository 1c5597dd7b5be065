/*
 * Reads the click listener a view already has, so a wrapper can call it after its own work. The
 * framework keeps it in the view's listener info, which is read by reflection; null when there is
 * none or it cannot be read.
 */
package viewutil

import android.view.View

object ViewInspector {

    @JvmStatic
    fun getExistingOnClickListener(view: View?): View.OnClickListener? {
        view ?: return null
        return try {
            val infoField = View::class.java.getDeclaredField("mListenerInfo")
            infoField.isAccessible = true
            val info = infoField.get(view) ?: return null
            val listenerField = info.javaClass.getDeclaredField("mOnClickListener")
            listenerField.isAccessible = true
            listenerField.get(info) as View.OnClickListener?
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
