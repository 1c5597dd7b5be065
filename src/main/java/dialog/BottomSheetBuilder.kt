/*
 * Shows a fragment as a bottom sheet over an activity: a BottomSheetDialogFragment whose view
 * holds the fragment (or, with no fragment, the content view), with the sheet options set here.
 * The fragment closes the sheet by dismissing its parent DialogFragment.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetBuilder {
    private var contentView: View? = null
    var cancelable = true
    var canceledOnTouchOutside = true
    var isCacelOutside: Boolean
        get() = canceledOnTouchOutside
        set(value) {
            canceledOnTouchOutside = value
        }
    var draggable = true

    /** These sheets draw no drag handle of their own, whatever is asked. */
    var showHandle = false

    /** Lets the sheet resize with the soft keyboard. */
    var keyboardAdjust = false
    var fullScreen = false
    var fullWidth = false
    var isExpanded = false
    var isWrapHeight = true
    var styleRes = 0
    var themeId: Int
        get() = styleRes
        set(value) {
            styleRes = value
        }

    /** Runs when the sheet goes away. */
    var dismissListener: (() -> Unit)? = null

    /** Kept with the sheet; nothing here calls them. */
    var callback: Any? = null
    var cornerSize: Any? = null

    /** Whether the sheet is opened for typing (the comment editors); kept with the sheet. */
    var keyboard = false

    fun setContentView(view: View) {
        contentView = view
    }

    fun show(activity: FragmentActivity, fragment: Fragment?, tag: String) {
        val host = SheetHost()
        host.builder = this
        host.child = fragment
        host.isCancelable = cancelable
        if (styleRes != 0) host.setStyle(DialogFragment.STYLE_NORMAL, styleRes)
        host.show(activity.supportFragmentManager, tag)
    }

    class SheetHost : BottomSheetDialogFragment() {
        var builder: BottomSheetBuilder? = null
        var child: Fragment? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val fragment = child
            if (fragment == null) {
                val view = builder?.contentView
                (view?.parent as? ViewGroup)?.removeView(view)
                return view
            }
            val frame = FrameLayout(inflater.context)
            frame.id = View.generateViewId()
            return frame
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val fragment = child ?: return
            if (savedInstanceState == null) childFragmentManager.beginTransaction().add(view.id, fragment).commit()
        }

        override fun onStart() {
            super.onStart()
            // Restored by the system (rotation, a restored process), the sheet has no builder and nothing to show: it goes.
            val b = builder ?: return dismissAllowingStateLoss()
            val sheetDialog = dialog as? BottomSheetDialog ?: return
            sheetDialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside)
            sheetDialog.behavior.isDraggable = b.draggable
            if (b.isExpanded || b.fullScreen) sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            if (b.keyboardAdjust) sheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            builder?.dismissListener?.invoke()
        }
    }
}
