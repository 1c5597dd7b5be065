/*
 * Animator listener of the category page's ceiling bar: when its fade-out (kind 3) ends, the bar
 * is gone and the owning CategoryCeilingListener may start another fade-out later.
 */
package androidx.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import categorybooks.CategoryCeilingListener
import java.lang.ref.WeakReference

class r1_2(
    private val kind: Int,
    private val viewRef: WeakReference<View>,
    private val owner: Any,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            3 -> {
                viewRef.get()?.visibility = View.GONE
                (owner as CategoryCeilingListener).ceilingHiding = false
            }
        }
    }
}
