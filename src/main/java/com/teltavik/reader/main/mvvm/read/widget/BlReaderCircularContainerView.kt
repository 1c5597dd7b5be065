/*
 * Round swatch of the reader's theme tabs: a circle filled with a colour or a drawable, with a
 * border ring drawn while the swatch is selected; its child (the night icon) sits on top.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

/**
 * Clips a drawable to a circle as wide as the view's shorter side, centred in the view, and
 * strokes a ring when selected. Setters store the fill or border colour and invalidate, and
 * setSelected also invalidates so the ring follows the selection. Children draw after onDraw, so
 * they sit above the circle.
 */
class BlReaderCircularContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var circleDrawable: Drawable? = null
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val clip = Path()

    init {
        // ViewGroups skip onDraw by default, so without this neither the circle nor the ring would
        // be drawn.
        setWillNotDraw(false)
    }

    fun setCircleBackgroundColor(color: Int) = setCircleBackgroundDrawable(ColorDrawable(color))

    fun setCircleBackgroundResource(resId: Int) =
        setCircleBackgroundDrawable(ContextCompat.getDrawable(context, resId))

    fun setCircleBackgroundDrawable(drawable: Drawable?) {
        circleDrawable = drawable
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy)
        circleDrawable?.let {
            canvas.save()
            clip.reset()
            // For example, a 40×60 view gives centre (20,30) and radius 20. The drawable covers
            // the whole view but only that circle shows.
            clip.addCircle(cx, cy, r, Path.Direction.CW)
            canvas.clipPath(clip)
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
            canvas.restore()
        }
        // Inset by half the stroke width so the whole ring lies inside the view's edge.
        if (isSelected) canvas.drawCircle(cx, cy, r - borderPaint.strokeWidth / 2, borderPaint)
    }
}
