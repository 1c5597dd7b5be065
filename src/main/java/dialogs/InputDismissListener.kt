/*
 * Closes the soft keyboard that DialogUtils.showInputDialog opens, once its dialog is dismissed.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentDialog

class InputDismissListener(private val dialog: ComponentDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        val view = dialog.currentFocus ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
