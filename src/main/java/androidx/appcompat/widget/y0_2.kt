/*
 * Settles the drama drawer sheet frame by frame: while its drag helper still moves the child it
 * posts itself for the next animation frame, and once the motion ends it gives the sheet its target
 * state.
 */
package androidx.appcompat.widget

import android.view.View
import com.teltavik.reader.main.mvvm.drama.helper.BlDrawerSheetBehavior

class y0_2(
    private val behavior: BlDrawerSheetBehavior<*>,
    private val view: View,
    private val targetState: Int,
) : Runnable {
    override fun run() {
        if (behavior.dragHelper?.continueSettling(true) == true) {
            view.postOnAnimation(this)
        } else {
            behavior.setStateInternal(targetState)
        }
    }
}
