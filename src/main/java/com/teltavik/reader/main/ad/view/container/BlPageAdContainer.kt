/*
 * Filters touches on a page ad once setMixClickTouched has set top and bottom margins. Touches in
 * the band between the margins always reach the children and set the flag. A touch in the margins
 * passes only while the flag is clear, and it sets the flag when its gesture ends with UP or
 * CANCEL. After that, margin events are refused until setMixClickTouched runs again.
 */
package com.teltavik.reader.main.ad.view.container

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger

class BlPageAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tag = BlPageAdContainer::class.java.simpleName
    private var touched: Boolean = false
    private var adPaddingTop: Int = 0
    private var adPaddingBottom: Int = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When both margins are zero the container acts as a plain FrameLayout and never sets the
        // flag.
        if (adPaddingTop == 0 && adPaddingBottom == 0) {
            return super.dispatchTouchEvent(ev)
        }

        val y = ev.y
        BlLogger.d({ "dispatchTouchEvent height:$height evY:$y height - ev.y:${height - y} adPaddingTop:$adPaddingTop adPaddingBottom:$adPaddingBottom" }, tag)

        // Example: with a height of 1000, a top of 100 and a bottom of 150, the inner band is y
        // between 100 and 850.
        if(y > adPaddingTop && height - y > adPaddingBottom){
            BlLogger.d({ "super dispatchTouchEvent" }, tag)
            touched = true
            return super.dispatchTouchEvent(ev)
        }
        if (touched) {
            BlLogger.d({ "已经触摸过" }, tag)
            return false
        }

        if(ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL){
            BlLogger.d({ "处理触摸事件" }, tag)
            touched = true
        }


        return super.dispatchTouchEvent(ev)
    }

    fun setMixClickTouched(top: Int, bottom: Int) {
        BlLogger.d({ buildMixClickTouchedMessage(top, bottom) }, tag)
        touched = false
        adPaddingTop = top
        adPaddingBottom = bottom
    }

    companion object {
        /** The log line setMixClickTouched writes for the given margins. */
        @JvmStatic
        fun buildMixClickTouchedMessage(top: Int, bottom: Int): String = "setMixClickTouched top:$top bottom:$bottom"
    }
}
