/*
 * One touch listener serves several views, and kind decides how target is cast and handled. Kind 0
 * consumes touches while the wrapped pager is not scrollable. Kinds 1 to 3 dismiss a
 * recommendation dialog when the finger lifts and ask the hosting read activity, if it implements
 * BlReadActivityCallback, to close its menu. These kinds never consume the event. Every other kind
 * passes view and event to a static handler on the target's class and returns that handler's
 * answer.
 */
package app.ui.touch

import com.teltavik.reader.main.mvvm.homepage.ui.BlLockableViewPager2Wrapper
import com.teltavik.reader.main.mvvm.read.dialog.BlBookFriendsRecommendDialogFragment
import com.teltavik.reader.main.mvvm.read.dialog.BlReadingAddShelfRecommendBooksDialogFragment
import com.teltavik.reader.main.mvvm.read.dialog.BlReadingExitRecommendDialogFragment
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity
import com.vungle.ads.internal.o1_2
import com.vungle.ads.internal.ui.view.j_2

class TouchDismissListener(
    val target: Any,
    val kind: Int
) : android.view.View.OnTouchListener {
    override fun onTouch(view: android.view.View?, event: android.view.MotionEvent?): Boolean {
        // A target whose type does not match its kind throws ClassCastException here, and any kind
        // above 6 falls to the last branch.
        return when (kind) {
            0 -> {
                // Returning true consumes the event, so a locked pager ignores swipes.
                !(target as BlLockableViewPager2Wrapper).isScrollEnabled
            }
            1 -> {
                val dialog = target as BlBookFriendsRecommendDialogFragment
                // Only ACTION_UP reacts, so a press or drag leaves the dialog open, and a null
                // event never matches.
                if (event?.action == android.view.MotionEvent.ACTION_UP) {
                    dialog.dismiss()
                    (dialog.context as? BlReadActivityCallback)?.doCloseReadMenu()
                }
                // False lets the touch continue to other handlers.
                false
            }
            2 -> {
                val dialog = target as BlReadingAddShelfRecommendBooksDialogFragment
                if (event?.action == android.view.MotionEvent.ACTION_UP) {
                    dialog.dismiss()
                    (dialog.context as? BlReadActivityCallback)?.doCloseReadMenu()
                }
                false
            }
            3 -> {
                val dialog = target as BlReadingExitRecommendDialogFragment
                if (event?.action == android.view.MotionEvent.ACTION_UP) {
                    dialog.dismiss()
                    (dialog.context as? BlReadActivityCallback)?.doCloseReadMenu()
                }
                false
            }
            4 -> {
                AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, event)
            }
            5 -> {
                j_2.a(target as j_2, view, event)
            }
            6 -> {
                o1_2.a(target as o1_2, view, event)
            }
            else -> {
                EmbeddedBrowserActivity.a(target as EmbeddedBrowserActivity, view, event)
            }
        }
    }
}
