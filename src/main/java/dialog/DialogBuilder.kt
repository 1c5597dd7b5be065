/*
 * Settings for a dialog built around one view: show() puts the view in a DialogHandle (a
 * DialogFragment) over the activity, applies the cancel options and the style, hands the handle to
 * dialogCallback and calls dialogDismissCallback when the dialog goes away.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class DialogBuilder {
    var view: View? = null
    var cancelable = true
    var canceledOnTouchOutside = true
    var styleRes = 0
    var dialogCallback: ((DialogHandle) -> Unit)? = null
    var dialogDismissCallback: (() -> Unit)? = null

    class Shown(private val builder: DialogBuilder?) : DialogHandle() {
        constructor() : this(null)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val content = builder?.view ?: return null
            (content.parent as? ViewGroup)?.removeView(content)
            return content
        }

        override fun onStart() {
            super.onStart()
            builder?.let { dialog?.setCanceledOnTouchOutside(it.canceledOnTouchOutside) }
            // Restored by the system (rotation, a restored process), the dialog has no builder and nothing to show: it goes.
            if (builder == null) dismissAllowingStateLoss()
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            builder?.dialogDismissCallback?.invoke()
        }
    }

    // The chained form VipDialogs uses: set the options, then build shows the dialog over activity.
    fun view(view: View?) = apply { this.view = view }

    fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun canceledOnTouchOutside(canceled: Boolean) = apply { canceledOnTouchOutside = canceled }

    fun setStyle(styleRes: Int) = apply { this.styleRes = styleRes }

    /** callback receives the handle once the dialog is shown (dialogCallback). */
    fun setDismissListener(callback: ResultCallback?) = apply { dialogCallback = callback?.let { c -> { h: DialogHandle -> c.onResult(h) } } }

    fun build(activity: FragmentActivity): DialogHandle = show(this, activity, "DialogBuilder")

    companion object {
        @JvmStatic
        fun show(builder: DialogBuilder, activity: FragmentActivity, tag: String): DialogHandle {
            val handle = Shown(builder)
            handle.isCancelable = builder.cancelable
            if (builder.styleRes != 0) handle.setStyle(DialogFragment.STYLE_NORMAL, builder.styleRes)
            // Shown at once, so the callback finds the dialog attached to the activity.
            handle.showNow(activity.supportFragmentManager, tag)
            builder.dialogCallback?.invoke(handle)
            return handle
        }
    }
}
