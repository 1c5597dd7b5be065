/*
 * Filters touch events so the seek bar moves only after a horizontal drag passes the system touch
 * slop. A move beyond the slop fakes a press on the thumb center before passing events to the base
 * seek bar. From then on, the dragging flag sends moves and the final up or cancel to the base
 * class and resets the pressed look.
 */
package com.teltavik.reader.main.mvvm.drama.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.abs

/**
 * SeekBar that only responds to thumb dragging, not track tapping/clicking.
 * Clicking on the track does nothing; only dragging the thumb moves the progress.
 */
class BlDragOnlySeekBar(
    context: Context, attrs: AttributeSet?
) : AppCompatSeekBar(context, attrs, 0) {

    private var dragging = false
    private var downX = 0f
    /**
     * The scaled touch slop, so the threshold follows screen density.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                // Returning true claims the gesture so later events arrive here, while the base
                // class never sees this real down.
                dragging = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    // Only horizontal distance counts: with a slop of 16 px, a move from x=100 to
                    // x=110 is swallowed, and a move to x=116 starts the drag.
                    if (abs(event.x - downX) >= touchSlop) {
                        // Start thumb drag: fake a DOWN on the thumb so Android knows to drag it
                        val thumb = thumb ?: return super.onTouchEvent(event)
                        val bounds = thumb.getBounds()
                        // The fake down uses the thumb center, so the base class starts dragging
                        // where the thumb already sits rather than jumping to the finger.
                        val thumbCenterX = (bounds.left + bounds.right) / 2f
                        dragging = true
                        isPressed = true
                        thumb.setState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled))
                        invalidate()
                        // Keeps scrolling parents from taking over the gesture while the thumb is
                        // dragged.
                        parent?.requestDisallowInterceptTouchEvent(true)
                        val fakeDown = MotionEvent.obtain(
                            event.downTime, event.eventTime,
                            MotionEvent.ACTION_DOWN, thumbCenterX, event.y, event.metaState
                        )
                        super.onTouchEvent(fakeDown)
                        fakeDown.recycle()
                        super.onTouchEvent(event)
                        return super.onTouchEvent(event)
                    }
                    // Not dragging yet, swallow moves before slop threshold
                    return true
                }
                // Actively dragging thumb
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    val result = super.onTouchEvent(event)
                    isPressed = false
                    thumb.setState(intArrayOf(android.R.attr.state_enabled))
                    invalidate()
                    // Released on both branches, so parents can intercept later gestures again.
                    parent?.requestDisallowInterceptTouchEvent(false)
                    dragging = false
                    return result
                } else {
                    // Tap on track, do nothing
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
