/*
 * Shows one custom tip dialog at a time over a FragmentActivity, and also shows application-level
 * toasts. showTip first dismisses any current tip, then moves the single shared lifecycle observer
 * onto the new activity, inflates and styles the layout, and shows an AlertDialog. When a callback
 * is requested, it posts a delayed task on the main handler. dismissDialog cancels that task and
 * dismisses the dialog held in dialogRef; the lifecycle observer also calls it on activity
 * destruction.
 */
package app.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.admediation.impl.sdk.event.DelayedCallback
import id.StringUtils
import toast.SafeToast
import toast.SafeToastContext
import util.DimenUtils
import java.lang.ref.WeakReference

object TipDialog {

    /**
     * Main-looper handler that both posts the delayed task and cancels it in dismissDialog.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Weak references keep the dialog and the activity from being retained after they are gone; a
     * collected dialog is simply skipped on dismissal.
     */
    @JvmField var dialogRef: WeakReference<*>? = null // holds the shown AlertDialog
    @JvmField var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * The pending delayed task, kept so dismissDialog can remove it before it runs.
     */
    var dismissTask: DelayedCallback? = null
    /**
     * One instance is shared across all activities and is moved between them by showTip.
     */
    val lifecycleObserver = DialogDismissObserver()


    fun showTip(
        activity: FragmentActivity?,
        type: ToastType,
        message: String,
        withCallback: Boolean,
        delayMillis: Long,
        onClose: (() -> Unit)?
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // Ensures only one tip is visible at a time and cancels the previous tip's pending task.
        dismissDialog()

        // 切换到新的 Activity 时，把生命周期观察者从旧的移到新的上
        val previousActivity = activityRef?.get()
        // Observer changes go through runOnUiThread because lifecycle observers must be added and
        // removed on the main thread; on the main thread the change runs immediately.
        if (previousActivity != activity) {
            previousActivity?.runOnUiThread {
                previousActivity.lifecycle.removeObserver(lifecycleObserver)
            }
            val reference = WeakReference(activity)
            activity.runOnUiThread {
                activity.lifecycle.addObserver(lifecycleObserver)
            }
            activityRef = reference
        }

        val view = LayoutInflater.from(activity).inflate(R.layout.bl_common_tip_toast, null)

        val alertContainer: FrameLayout = view.findViewById(R.id.tvContainer)!!
        view.findViewById<TextView>(R.id.tvMessage)!!.apply {
            text = StringUtils.convert(message)
        }
        when (type) {
            ToastType.TIP -> {
                alertContainer.setBackgroundResource(R.drawable.bl_common_icon_toast_tip)
            }

            ToastType.FAILED -> {
                alertContainer.setBackgroundResource(R.drawable.bl_common_icon_toast_failed)
            }

            ToastType.SUCCESS -> {
                alertContainer.setBackgroundResource(R.drawable.bl_common_icon_toast_success)
            }

            // The loading type gets a 36dp white indeterminate progress bar inside the container
            // instead of a background icon.
            ToastType.LOADING -> {
                val px = DimenUtils.dp2px(36)
                val pb = ProgressBar(activity).apply {
                    isIndeterminate = true
                    layoutParams = FrameLayout.LayoutParams(px, px)
                    indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
                }
                alertContainer.addView(pb)
            }
        }


        try {
            val alertBuilder = AlertDialog.Builder(activity, R.style.WrapContentDialog)
                .setView(view)

            val dialog = alertBuilder.create()
            dialog.show()
            dialogRef = WeakReference(dialog)

            // Without a callback, the method returns with the dialog still shown, and it stays up
            // until dismissDialog runs; showLoading relies on this.
            if (!withCallback) return
        } catch (e: Exception) {
            e.printStackTrace()
            // If creating or showing the dialog throws, no delayed task is scheduled.
            return
        }

        // The task runs on the main thread after delayMillis; it is stored so that it can be
        // cancelled.
        val task = DelayedCallback(onClose, 1)
        dismissTask = task
        mainHandler.postDelayed(task, delayMillis)
    }


    fun showSuccessTip(activity: FragmentActivity?, message: String) {
        showTip(activity, ToastType.TIP, message, true, 1500L, null)
    }

    fun showLoading(activity: FragmentActivity?, message: String) {
        showTip(activity, ToastType.LOADING, message, false, 1500L, null)
    }

    fun dismissDialog() {
        // Cancelling comes first, so the onClose of a tip that is dismissed early never runs.
        dismissTask?.let { mainHandler.removeCallbacks(it) }
        dismissTask = null


        dialogRef?.let { ref ->
            val dialog = ref.get()
            if (dialog != null) {
                when (dialog) {
                    is AlertDialog -> {
                        dialog.dismiss()
                    }

                    is AppCompatDialog -> {
                        dialog.dismiss()
                    }
                }

            }
        }
        dialogRef?.clear() // Clear the WeakReference wrapper
        dialogRef = null
    }


    /**
     * 展示全局系统 Toast 消息。
     */
    @JvmStatic
    fun showSystemToast(context: Context?, message: String) {
        // The application context avoids holding an activity; a null context shows no toast.
        val appContext = context?.applicationContext ?: return
        val content = StringUtils.convert(message)
        val toast = Toast.makeText(appContext, content, Toast.LENGTH_SHORT)
        SafeToast.setContext(toast.view, SafeToastContext(appContext))
        SafeToast(appContext, toast).show()
    }
}
