/*
 * A themed text view whose text is always drawn underlined.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView

class BlUnderLineTextView(context: Context, attrs: AttributeSet?) :
    BlThemeTextView(context, attrs, android.R.attr.textViewStyle) {

    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private var useUnderline = true
    private var underLineColor = 0
    private val linePaint = Paint().apply { strokeWidth = resources.displayMetrics.density }

    /** Draws the underline in [color] rather than in the text colour. */
    fun setUnderLineColor(color: Int) {
        underLineColor = color
        applyUnderline()
    }

    fun setUseUnderline(use: Boolean) {
        useUnderline = use
        applyUnderline()
    }

    // With a colour of its own the line is drawn in onDraw; otherwise the paint underlines the text.
    private fun applyUnderline() {
        paintFlags = if (useUnderline && underLineColor == 0) paintFlags or Paint.UNDERLINE_TEXT_FLAG
        else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textLayout = layout
        if (!useUnderline || underLineColor == 0 || textLayout == null) return
        linePaint.color = underLineColor
        for (i in 0 until textLayout.lineCount) {
            val y = totalPaddingTop + textLayout.getLineBaseline(i) + linePaint.strokeWidth * 2
            canvas.drawLine(totalPaddingLeft + textLayout.getLineLeft(i), y, totalPaddingLeft + textLayout.getLineRight(i), y, linePaint)
        }
    }
}
