/*
 * Wraps a host view's existing click listener so each click still reaches it and is then logged
 * through EventLogger with the stored event binding. Both views are held weakly, so the listener
 * does not keep them alive.
 */
package codeless

import android.view.View
import app.fensatix.FensaTix
import com.facebook.appevents.codeless.internal.EventBinding
import java.lang.ref.WeakReference
import viewutil.ViewInspector

class CodelessClickListener(
    mapping: EventBinding,
    rootView: View,
    hostView: View,
) : View.OnClickListener {
    @JvmField
    val eventBinding: EventBinding
    @JvmField
    val hostViewRef: WeakReference<View?>
    @JvmField
    val rootViewRef: WeakReference<View?>
    @JvmField
    val originalListener: View.OnClickListener?
    @JvmField
    val isActive: Boolean

    init {
        eventBinding = mapping
        hostViewRef = WeakReference(hostView)
        rootViewRef = WeakReference(rootView)
        originalListener = ViewInspector.getExistingOnClickListener(hostView)
        isActive = true
    }

    override fun onClick(view: View) {
        // Once FensaTix has marked this instance, clicks do nothing, not even the original
        // listener. Any throwable below is recorded instead of thrown.
        if (FensaTix.isCrashed(this)) {
            return
        }
        try {
            originalListener?.onClick(view)

            val rootView = rootViewRef.get()
            val hostView = hostViewRef.get()

            if (rootView != null && hostView != null) {
                EventLogger.logEvent(eventBinding, rootView, hostView)
            }
        } catch (e: Throwable) {
            FensaTix.recordCrash(this, e)
        }
    }
}
