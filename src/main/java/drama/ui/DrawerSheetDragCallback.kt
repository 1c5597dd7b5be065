/*
 * Guides the ViewDragHelper that moves a sheet sideways, where a smaller left edge means more
 * open. Capture is allowed only for the sheet's own view, and movement is clamped to a horizontal
 * band with no vertical travel. While dragging, it reports each new left edge to the sheet. On
 * release, it picks a resting state and left edge from velocity and position, then either animates
 * there through the helper or sets the state at once.
 */
package drama.ui

import android.view.View
import androidx.appcompat.widget.y0_2
import androidx.customview.widget.ViewDragHelper
import androidx.core.math.MathUtils
import com.teltavik.reader.main.mvvm.drama.helper.BlDrawerSheetBehavior
import kotlin.math.abs

class DrawerSheetDragCallback(private val sheet: BlDrawerSheetBehavior<*>) : ViewDragHelper.Callback() {

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        val expandedOffset = sheet.getExpandedOffset()
        // Hideable sheets may slide fully out to the parent width; others stop at the collapsed
        // offset, the same bound used as the drag range.
        val maxBound = if (sheet.hideable) sheet.parentWidth else sheet.collapsedOffset
        return MathUtils.clamp(left, expandedOffset, maxBound)
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return child.top
    }

    override fun getViewHorizontalDragRange(child: View): Int {
        return if (sheet.hideable) sheet.parentWidth else sheet.collapsedOffset
    }

    override fun onViewDragStateChanged(state: Int) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            sheet.setStateInternal(1)
        }
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        sheet.dispatchOnSlide(left)
    }

    // States: 3 expanded, 4 collapsed, 5 hidden, 6 half expanded
    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        // Defaults are half-expanded (6) at left 0. Branches overwrite one or both values, so
        // expanded (3) outside fitToContents keeps left 0.
        var targetLeft = 0
        var state = 6
        if (!(xvel < 0f)) {
            // For a release that is not leftward, the sheet hides when hiding is allowed and
            // either the view is past the collapsed offset or the fling is mostly horizontal.
            if (sheet.hideable && sheet.shouldHide(releasedChild, xvel) &&
                (releasedChild.left > sheet.collapsedOffset || !(abs(yvel) >= abs(xvel)))
            ) {
                state = 5
                targetLeft = sheet.parentWidth
            } else if (xvel == 0f || !(abs(yvel) <= abs(xvel))) {
                // No velocity, or a mainly vertical release, snaps to the nearest position.
                // Example without fitToContents, with collapsed 800 and half 400: left 300 gives
                // 300 < |300-800| = 500, so expanded at 0. Left 420 is 20 from half and 380 from
                // collapsed, so half.
                val left = releasedChild.left
                if (sheet.isFitToContents) {
                    if (abs(left - sheet.fitToContentsOffset) < abs(left - sheet.collapsedOffset)) {
                        state = 3
                        targetLeft = sheet.fitToContentsOffset
                    } else {
                        state = 4
                        targetLeft = sheet.collapsedOffset
                    }
                } else {
                    val halfExpanded = sheet.halfExpandedOffset
                    if (left < halfExpanded) {
                        if (left < abs(left - sheet.collapsedOffset)) {
                            state = 3
                        } else targetLeft = sheet.halfExpandedOffset
                    } else if (abs(left - halfExpanded) < abs(left - sheet.collapsedOffset)) {
                        targetLeft = sheet.halfExpandedOffset
                    } else {
                        state = 4
                        targetLeft = sheet.collapsedOffset
                    }
                }
            } else {
                // The remaining case is a rightward, mainly horizontal fling, which collapses the
                // sheet.
                state = 4
                targetLeft = sheet.collapsedOffset
            }
        } else if (sheet.isFitToContents) {
            // Leftward flings always open the sheet: fully with fitToContents, otherwise to half
            // when still right of the half offset, else fully.
            state = 3
            targetLeft = sheet.fitToContentsOffset
        } else {
            val left = releasedChild.left
            val halfExpanded = sheet.halfExpandedOffset
            if (left > halfExpanded) {
                targetLeft = halfExpanded
            } else {
                state = 3
            }
        }

        val helper = sheet.dragHelper
        // settleCapturedViewAt returns true while movement remains. In that case the sheet stays
        // settling, and a y0_2 built with the chosen state is posted to the next animation frame.
        if (helper != null && helper.settleCapturedViewAt(targetLeft, releasedChild.top)) {
            // 2 = settling
            sheet.setStateInternal(2)
            releasedChild.postOnAnimation(y0_2(sheet, releasedChild, state))
        } else {
            sheet.setStateInternal(state)
        }
    }

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        val currentState = sheet.state
        // No new capture is allowed while already dragging (1) or while a nested child is taking
        // the touch.
        if (currentState == 1 || sheet.touchingScrollingChild) return false
        if (currentState == 3 && sheet.activePointerId == pointerId) {
            val nestedScrollingChildRef = sheet.nestedScrollingChildRef
            val scrollChild = nestedScrollingChildRef?.get()
            // When expanded, a nested scroller that can still scroll left keeps the active
            // pointer's gesture for itself.
            if (scrollChild != null && scrollChild.canScrollHorizontally(-1)) {
                return false
            }
        }
        return sheet.viewRef?.get() == child
    }
}
