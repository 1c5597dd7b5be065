/*
 * Tracks the size a page ad may use. It starts as an estimate taken from the screen and is
 * replaced by the measured size after every layout.
 */
package com.teltavik.reader.main.ad.view.container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import dimen.DimenUtils

class BlAdParentFrameLayoutPage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    var pageAdHeight: Int =
        context.resources.displayMetrics.heightPixels - DimenUtils.dpToPx(134)
    /**
     * Width is capped at the height so the ad slot is never wider than it is tall. For example, a
     * 1080x2400 screen at 3x density gives a height of 2400 - 402 = 1998 and a width of 1080.
     */
    var pageAdWidth: Int = context.resources.displayMetrics.widthPixels.coerceAtMost(pageAdHeight)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        try {
            super.onLayout(changed, left, top, right, bottom)
        } catch (e: Exception) {
        }
        // These values are read after super.onLayout even when it throws, so they always follow
        // the latest measured size.
        pageAdHeight = measuredHeight
        pageAdWidth = measuredWidth.coerceAtMost(pageAdHeight)
    }
}
