/*
 * Splits the container's touches into two areas. Touches in the bottom 50 dp banner strip always
 * reach the children. Above the strip, one gesture passes until its ACTION_UP, and after that
 * every event there is refused until setTouched(false) clears the flag.
 */
package com.teltavik.reader.main.ad.view.container

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import dimen.DimenUtils

class BlBannerAdContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bannerHeight: Int = DimenUtils.dpToPx(50)
    private var touched: Boolean = false

    fun setTouched(touched: Boolean) {
        this.touched = touched
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Example: for a 600 px tall container at 3x density, the strip is 150 px, so it covers y
        // greater than 450.
        if (height - ev.y < bannerHeight) {
            //广告区域，直接返回
            return super.dispatchTouchEvent(ev)
        }
        if (touched){
            return false
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            touched = true
        }
        return super.dispatchTouchEvent(ev)
    }
}
