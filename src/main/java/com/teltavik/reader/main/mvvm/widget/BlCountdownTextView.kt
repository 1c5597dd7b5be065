/*
 * A themed text view that counts whole seconds down to zero, showing the seconds left followed by
 * suffixText, and tells its CountDownListener when it reaches zero. While a popup window has paused
 * it, the seconds stand still.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import app.ui.CountDownListener
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView

open class BlCountdownTextView(context: Context, attrs: AttributeSet?) :
    BlThemeTextView(context, attrs, android.R.attr.textViewStyle) {

    var suffixText: String? = null
        set(value) {
            field = value
            showSeconds()
        }

    private var secondsLeft = DEFAULT_SECONDS
    private var running = false
    private var pausedByPopup = false
    private var finishListener: CountDownListener? = null

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            // While paused by a popup, the tick still reposts every second but leaves secondsLeft
            // unchanged, so the count resumes where it stood.
            if (!pausedByPopup) secondsLeft--
            showSeconds()
            // Example: start shows 5, then the ticks show 4, 3, 2, 1 and 0; at 0 the listener
            // fires once, about five seconds after start, and no further tick is posted.
            if (secondsLeft <= 0) {
                running = false
                finishListener?.onCountDownFinished(this@BlCountdownTextView)
            } else {
                postDelayed(this, 1000L)
            }
        }
    }

    fun setOnCountDownFinishListener(listener: CountDownListener?) {
        finishListener = listener
    }

    fun setPauseByPopupWindow(paused: Boolean) {
        pausedByPopup = paused
    }

    fun start() {
        // Removing any pending tick first keeps a restart from running two tick chains, which
        // would count down twice a second.
        removeCallbacks(tick)
        secondsLeft = DEFAULT_SECONDS
        running = true
        showSeconds()
        postDelayed(tick, 1000L)
    }

    fun startCountdown() = start()

    fun cancelCountdown() {
        running = false
        removeCallbacks(tick)
    }

    override fun onDetachedFromWindow() {
        // Stops the ticks so a detached view neither keeps posting nor calls its listener.
        cancelCountdown()
        super.onDetachedFromWindow()
    }

    private fun showSeconds() {
        text = "$secondsLeft${suffixText ?: ""}"
    }

    companion object {
        const val DEFAULT_SECONDS = 5
    }
}
