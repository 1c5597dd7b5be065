/*
 * A themed text view that shows the time left until endTime (epoch millis) as HH:MM:SS, once a
 * second while tickRunnable is posted. At the end it shows finishText, if any, stops ticking and
 * hands itself to the finish listener.
 */
package com.teltavik.reader.main.ui

import android.content.Context
import android.util.AttributeSet
import app.shelf.recommend.CountdownBinder
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView
import java.util.Locale

open class BlIntervalCountdownTextView(context: Context, attrs: AttributeSet?) :
    BlThemeTextView(context, attrs, android.R.attr.textViewStyle) {

    var endTime: Long = 0L

    var finishText: String? = null

    private var finishListener: CountdownBinder? = null

    val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            val left = endTime - System.currentTimeMillis()
            if (left <= 0) {
                finishText?.let { text = it }
                finishListener?.bindCountdown(this@BlIntervalCountdownTextView)
                return
            }
            val seconds = left / 1000
            text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            postDelayed(this, 1000L)
        }
    }

    /** The same runnable as tickRunnable, under the name the reader menu uses. */
    val countdownRunnable: Runnable
        get() = tickRunnable

    fun setOnCountDownFinishListener(listener: CountdownBinder?) {
        finishListener = listener
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tickRunnable)
        super.onDetachedFromWindow()
    }
}
