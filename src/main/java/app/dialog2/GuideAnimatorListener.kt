/*
 * Restarts the guide animation each time a run ends, so it loops until the shared flag becomes
 * true or the view leaves the window. The flag and references are Ref holders, so changes made
 * through the same holders elsewhere are seen here.
 */
package app.dialog2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.teltavik.reader.databinding.BlViewGuestureGuideMenuBinding
import kotlin.jvm.internal.Ref

class GuideAnimatorListener(
    val guideBinding: BlViewGuestureGuideMenuBinding,
    val shownFlag: Ref.BooleanRef,
    val dismissRef: Ref.ObjectRef<*>
): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!shownFlag.element) {
            // The restart is skipped unless the root both has a parent and is attached to a
            // window.
            if (guideBinding.root.parent != null && guideBinding.root.isAttachedToWindow) {
                ReaderAdDialogs.startGuideAnimation(
                    guideBinding,
                    shownFlag,
                    dismissRef
                )
            }
        }
    }
}
