/*
 * Wraps an AdapterView's existing item click listener, forwarding each item click to it first and
 * then logging the event binding through EventLogger with weakly held views.
 */
package codeless

import android.view.View
import android.widget.AdapterView
import com.facebook.appevents.codeless.internal.EventBinding
import java.lang.ref.WeakReference

class CodelessItemClickListener(
    mapping: EventBinding,
    rootView: View,
    hostView: AdapterView<*>,
) : AdapterView.OnItemClickListener {
    @JvmField
    val eventBinding: EventBinding
    @JvmField
    val hostViewRef: WeakReference<AdapterView<*>?>
    @JvmField
    val rootViewRef: WeakReference<View?>
    @JvmField
    val originalItemListener: AdapterView.OnItemClickListener?
    @JvmField
    val isActive: Boolean

    init {
        eventBinding = mapping
        hostViewRef = WeakReference(hostView)
        rootViewRef = WeakReference(rootView)
        // Captures whatever listener the AdapterView has at construction time.
        originalItemListener = hostView.onItemClickListener
        isActive = true
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, i: Int, j: Long) {
        originalItemListener?.onItemClick(adapterView, view, i, j)

        val rootView = rootViewRef.get()
        val hostView = hostViewRef.get()

        // Logging is skipped once either view has been collected; unlike the click wrapper,
        // exceptions here are not caught.
        if (rootView != null && hostView != null) {
            EventLogger.logEvent(eventBinding, rootView, hostView)
        }
    }
}
