/*
 * Pairs a string key with a weakly held view; getView returns null once that view has been garbage
 * collected.
 */
package codeless

import android.view.View
import java.lang.ref.WeakReference

class WeakViewKey(view: View, viewMapKey: String) {
    @JvmField
    val viewRef: WeakReference<View?>?
    @JvmField
    val viewMapKey: String

    init {
        this.viewRef = WeakReference(view)
        this.viewMapKey = viewMapKey
    }

    fun getView(): View? {
        if (viewRef != null) {
            return viewRef.get()
        }

        return null
    }
}
