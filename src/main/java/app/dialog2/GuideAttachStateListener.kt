/*
 * Stops the guide animation loop when its view leaves the window. It passes the shared flag and
 * references to ReaderAdDialogs.cancelGuideAnimation. Attaching does nothing.
 */
package app.dialog2

import android.view.View
import com.teltavik.reader.databinding.BlViewGuestureGuideMenuBinding
import kotlin.jvm.internal.Ref

class GuideAttachStateListener(
    val shownFlag: Ref.BooleanRef,
    val pendingRef: Ref.ObjectRef<*>,
    val guideBinding: BlViewGuestureGuideMenuBinding,
    val dismissRef: Ref.ObjectRef<*>
): View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        ReaderAdDialogs.cancelGuideAnimation(
            shownFlag,
            pendingRef,
            guideBinding,
            dismissRef
        )
    }
}
