/*
 * A ScrollView that, while running, creeps down one pixel a frame through computeScroll until it
 * reaches the bottom of its content. running, autoScrolling and autoScrollEnabled are the one
 * switch under the names its callers use.
 */
package com.teltavik.reader.main.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class BlAutoScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    var running = false
        set(value) {
            field = value
            if (value) postInvalidateOnAnimation()
        }

    var autoScrolling: Boolean
        get() = running
        set(value) { running = value }

    var autoScrollEnabled: Boolean
        get() = running
        set(value) { running = value }

    override fun computeScroll() {
        super.computeScroll()
        if (!running) return
        if (canScrollVertically(1)) {
            scrollBy(0, 1)
            postInvalidateOnAnimation()
        } else {
            running = false
        }
    }

    /** Scrolls back to the top so the beginning of the content is visible. */
    fun ensureVisibleAtTop() {
        scrollTo(0, 0)
    }
}
