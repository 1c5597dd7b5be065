/*
 * Implements many unrelated callback interfaces in one class, and the constructor's type value
 * picks the branch that each method takes. The methods a, accept, c, e and h switch on type. The
 * methods b, d, f and invoke act the same for every instance. Only type is stored, so instances
 * share no state and their methods may be called in any order.
 */
package app.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.core.view.b0_2
import androidx.core.view.p2_2
import dimens.DimenUtils

/** Shared callback; [type] selects what each implemented method does. */
class MultiTypeCallback(
    val type: Int
) : b0_2 {


    /**
     * Reads d from params.a.f(2) as a bottom inset. When it is positive, pad grows to 56dp plus
     * the inset and takes the inset as bottom padding; for example, an inset of 48px at density 2
     * gives 112 + 48 = 160px. Zero or negative leaves pad untouched, and the same params object is
     * returned in both cases.
     */
    override fun f(pad: View, params: p2_2): p2_2 {
        val insets = params.getInsets(
            2
        ).bottom
        return if (insets > 0) {
            // A view without layout params throws NullPointerException here.
            val layoutParams: ViewGroup.LayoutParams = pad.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            layoutParams.height = DimenUtils.dpToPx(56) + insets
            pad.layoutParams = layoutParams
            pad.setPadding(pad.paddingLeft, pad.paddingTop, pad.paddingRight, insets)
            params
        } else {
            params
        }
    }

}
