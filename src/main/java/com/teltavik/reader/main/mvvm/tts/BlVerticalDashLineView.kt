/*
 * Draws one vertical dashed line down the horizontal centre of the view, in the theme's tertiary
 * text colour, using a Paint that is built once in init.
 */
package com.teltavik.reader.main.mvvm.tts

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.teltavik.reader.bl.R
import color.ColorResolver

class BlVerticalDashLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()

    init {
        paint.color = ColorResolver.getColor(context, R.color.theme_color_text_thirdly)
        paint.strokeWidth = 1 * resources.displayMetrics.density; //线宽
        // Dash and gap are both 4dp in pixels with zero phase, so at density 2 the line alternates
        // 8px drawn and 8px blank.
        val effects = DashPathEffect(
            floatArrayOf(
                4 * resources.displayMetrics.density, 4 * resources.displayMetrics.density
            ),
            0f
        )
        paint.pathEffect = effects
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The line spans the full height at half the width, so a 10px-wide view draws it at x = 5.
        val x = width / 2F
        val y = height.toFloat()
        canvas.drawLine(x, 0f, x, y, paint)
    }

}
