/*
 * Watches a RecyclerView's touch stream and decides once per gesture whether the parent view may
 * take the gesture over. A down event blocks the parent. The first move past the touch slop keeps
 * that block if the motion runs along this list's axis, and lifts it otherwise. Up or cancel lifts
 * it.
 */
package ui.touch

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w1
import kotlin.math.abs
import kotlin.math.hypot

class SwipeInterceptor : w1 {

    val isVertical: Boolean

    var downX = 0f
    var downY = 0f
    var touchSlop = 0
    var isDragging = false

    constructor(isVertical: Boolean) : super() {
        this.isVertical = isVertical
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(rv.context).scaledTouchSlop
        }

        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                isDragging = false
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                val distance = hypot(dx.toDouble(), dy.toDouble()).toFloat()
                // Example for a vertical list with slop 8: a move of dx 3, dy 20 gives a distance
                // of about 20.2, so the parent stays blocked; dx 20, dy 3 lets the parent
                // intercept.
                if (!isDragging && distance > touchSlop) {
                    isDragging = true
                    // Keep the gesture only when it runs along this list's scroll direction
                    if (isVertical) {
                        rv.parent?.requestDisallowInterceptTouchEvent(abs(dy) > abs(dx))
                    } else {
                        rv.parent?.requestDisallowInterceptTouchEvent(abs(dx) > abs(dy))
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downX = 0f
                downY = 0f
                isDragging = false
                rv.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Never consumes events, so the list keeps scrolling normally.
        return false
    }
}
