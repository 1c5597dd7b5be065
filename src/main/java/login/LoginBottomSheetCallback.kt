/*
 * Closes the login screen once its bottom sheet has been dragged down out of sight.
 */
package login

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LoginBottomSheetCallback(
    private val activity: Activity,
    private val behavior: BottomSheetBehavior<*>,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.finish()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
