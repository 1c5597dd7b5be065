/*
 * A FrameLayout that clips its children to rounded corners and, when a border colour is set,
 * strokes the rounded outline on top of them.
 */
package com.teltavik.reader.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

open class BlRoundedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val radius = 8f * resources.displayMetrics.density
    private val clipPath = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * resources.displayMetrics.density
    }
    private var borderColor = 0

    init {
        // dispatchDraw must run even without a background so the clip and border are drawn.
        setWillNotDraw(false)
    }

    /** 0 removes the border. */
    fun setRoundingBorderColor(color: Int) {
        borderColor = color
        borderPaint.color = color
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
        if (borderColor != 0) {
            val half = borderPaint.strokeWidth / 2
            canvas.drawRoundRect(half, half, width - half, height - half, radius, radius, borderPaint)
        }
    }
}
