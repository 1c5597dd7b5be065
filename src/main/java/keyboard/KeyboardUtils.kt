/*
 * Hides the soft keyboard that a view's window shows.
 */
package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    @JvmStatic
    fun hideSoftInput(view: View?) {
        // A null view is ignored, so nothing happens rather than throwing.
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // If the service is not an InputMethodManager, the safe cast gives null and nothing is
        // hidden; flag 0 sets no hide condition.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Does exactly what hideSoftInput does.
     */
    @JvmStatic
    fun hideKeyboard(view: View?) = hideSoftInput(view)
}
