/*
 * A RecyclerView for long chapter lists with a fast-scroll thumb on its right edge: the thumb shows
 * where the list is, and dragging it jumps the list to the matching position.
 */
package com.teltavik.reader.common.widget.scroller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BlFastScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val density = resources.displayMetrics.density
    private val thumbWidth = 6 * density
    private val thumbHeight = 48 * density
    /**
     * Width of the right-edge strip where a press starts a thumb drag; a handle drawable, once
     * set, is drawn this wide too.
     */
    private val touchWidth = 24 * density
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66000000 }
    /**
     * Set when a press lands in the touch strip and cleared on up or cancel; while set,
     * onTouchEvent takes every event instead of the normal scrolling.
     */
    private var dragging = false

    /** Drawn as the thumb in place of the plain bar once set. */
    private var handle: Drawable? = null

    fun setHandleDrawable(resId: Int) {
        handle = context.getDrawable(resId)
        invalidate()
    }

    /**
     * Offset over (range minus extent) gives 0 at the top and 1 at the bottom; a list that fits
     * returns 0 instead of dividing by zero.
     */
    private fun scrollFraction(): Float {
        val range = computeVerticalScrollRange() - computeVerticalScrollExtent()
        return if (range <= 0) 0f else computeVerticalScrollOffset().toFloat() / range
    }

    override fun draw(c: Canvas) {
        super.draw(c)
        if (computeVerticalScrollRange() <= height) return
        // The thumb's top runs from 0 to height minus thumbHeight, so its bottom meets the view's
        // bottom at fraction 1; a 1000px view at density 3 (thumb 144px) and fraction 0.5 gives
        // top 428.
        val top = scrollFraction() * (height - thumbHeight)
        handle?.let {
            it.setBounds((width - touchWidth).toInt(), top.toInt(), width, (top + thumbHeight).toInt())
            it.draw(c)
            return
        }
        c.drawRoundRect(width - thumbWidth, top, width.toFloat(), top + thumbHeight, thumbWidth / 2, thumbWidth / 2, thumbPaint)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && e.x >= width - touchWidth && computeVerticalScrollRange() > height) {
            dragging = true
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val count = adapter?.itemCount ?: 0
                if (count > 0) {
                    val fraction = (e.y / height).coerceIn(0f, 1f)
                    // Maps the touch height linearly onto positions: with 101 items, a touch at
                    // half the height gives position 50, and the last item is reached only at the
                    // very bottom.
                    val position = (fraction * (count - 1)).toInt()
                    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                        ?: scrollToPosition(position)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
