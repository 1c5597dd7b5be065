/*
 * Seek bar that paints its progress as a percentage label next to the thumb. The init block sets
 * up the text paint, reserves half of paddingPx on each side and installs a TtsSeekBarListener.
 * onDraw then formats the percentage on every draw and places it along the track.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatSeekBar

import app.audiobook.TtsSeekBarListener

import java.text.DecimalFormat

class BlTextSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs, 0) {

    private val textPaint = Paint()
    private val textBounds = Rect()

    // Width reserved for the percentage label that follows the thumb
    private val paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
    private val percentFormat = DecimalFormat("0.0")

    init {
        textPaint.isAntiAlias = true
        textPaint.color = resources.getColor(android.R.color.black)
        // The converted sp size is truncated to whole pixels.
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics).toInt().toFloat()

        setPadding(paddingPx / 2, 0, paddingPx / 2, 0)

        setOnSeekBarChangeListener(TtsSeekBarListener(this, 1))

        (progressDrawable as LayerDrawable).apply {
            findDrawableByLayerId(android.R.id.progress)?.let { progress ->
                progress.setBounds(
                    0, 0, width,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returns before dividing, so a zero max draws no label.
        if (max <= 0) return
        val progressValue = progress.toDouble()
        val maxValue = max.toDouble()

        val percent = (progressValue / maxValue) * 100

        // Exactly 0 and 100 drop the decimal, and other values keep one digit: progress 37 of 200
        // gives 18.5%. The decimal separator follows the default locale.
        var resultStr = when {
            percent == 100.0 -> "100"
            percent == 0.0 -> "0"
            else -> percentFormat.format(percent)
        }
        resultStr = "$resultStr%"
        val strLength = resultStr.length

        textPaint.getTextBounds(resultStr, 0, strLength, textBounds)

        val effectivePadding = paddingLeft + paddingRight
        val progressRatio = progress.toFloat() / max
        // Example: width 400, paddingPx 80 and padding 40 on each side give a 240 track. At half
        // progress x is 160, and a label 30 wide is shifted right by 25, to 185.
        val textCenterOffset = (paddingPx - textBounds.width()) / 2
        val totalTrackWidth = (width - paddingPx - effectivePadding).toFloat()

        val xPosition = progressRatio * totalTrackWidth + paddingLeft
        val yCenter = height.toFloat() / 2.0f
        val xDraw = xPosition + textCenterOffset
        // Adding half the text height to the center sets the baseline so that the label sits
        // roughly centred vertically.
        val yDraw = yCenter + (textBounds.height().toFloat() / 2.0f)

        canvas.drawText(resultStr, xDraw, yDraw, textPaint)
    }

    fun setTextColor(color: Int) {
        // A color of 0 is ignored and the current color stays.
        if (color != 0) {
            textPaint.color = color
            invalidate()
        }
    }
}
