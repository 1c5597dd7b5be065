/*
 * Shows a ReadReplyFragment as a bottom sheet over an activity, with the given content view and
 * sheet options.
 */
package sheet

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment

class BottomSheetHelper {
    private var contentView: View? = null
    var expanded = false
    var cancelable = true
    var canceledOnTouchOutside = true
    var dimEnabled = true
    var draggable = true
    var styleRes = 0

    /** Kept with the sheet; nothing here calls it. */
    var callback: Any? = null

    fun setContentView(view: View) {
        contentView = view
    }

    fun show(activity: FragmentActivity, fragment: ReadReplyFragment, tag: String) {
        fragment.contentView = contentView
        fragment.isCancelable = cancelable
        if (styleRes != 0) fragment.setStyle(DialogFragment.STYLE_NORMAL, styleRes)
        // Shown at once, so the sheet's dialog is there to take the options.
        fragment.showNow(activity.supportFragmentManager, tag)
        val sheetDialog = fragment.dialog as? BottomSheetDialog ?: return
        sheetDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        sheetDialog.behavior.isDraggable = draggable
        if (expanded) sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (!dimEnabled) sheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
