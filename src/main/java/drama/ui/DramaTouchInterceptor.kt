/*
 * Decides whether a drag inside a nested RecyclerView belongs to the list or its parent. On touch
 * down it blocks the parent from intercepting, and it hands the gesture back once vertical
 * movement dominates and exceeds the owner's touch slop. Clearly horizontal movement keeps the
 * parent blocked. It never intercepts the events itself, so the list still handles them.
 */
package drama.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class DramaTouchInterceptor(
    private val owner: DramaBottomSheetController
) : RecyclerView.OnItemTouchListener {
    private var lastRawX = 0f
    private var lastRawY = 0f

    override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Distances count from the down position, since the last coordinates are only set
                // on ACTION_DOWN. With a slop of 16, a move of dx 5 and dy 30 releases the parent.
                val slop = owner.touchSlop.toInt()
                val dx = abs(event.rawX - lastRawX)
                val dy = abs(event.rawY - lastRawY)
                if (dy > dx && dy > slop) {
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    return false
                }
                if (dx > slop) {
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {
    }
}
