/*
 * Draws a two-segment stroked line along the left or right edge, from the top to a middle point
 * and on to the bottom. onMeasure computes the end points from the measured size and the stroke
 * width, and onDraw rebuilds one reused Path from them. tint sets the paint color from the theme
 * when no custom color was given.
 */
package com.teltavik.reader.main.ui.reader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import app.resources.ids.StyleableIds
import app.tint.ThemeAppearanceHolder

class BlReaderBrokenLineView : View, ThemeAppearanceHolder {

    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()
    private var endX: Float = 0.toFloat()
    private var endY: Float = 0.toFloat()
    var midX: Float = 0.toFloat()
    private var midY: Float = 0.toFloat()
    //是否是自定义颜色
    private var customColor: Int = 0
    var offset: Float = 0.toFloat()
    //间隔
    var gap: Float = 0.toFloat()
    var viewWidth: Float = 0.toFloat()
    //方向，0为靠右绘制，其他为靠左绘制
    var direction: Int = 0
    private var color = Color.BLACK
    /**
     * Also used as the inset of every end point from the view edges in onMeasure.
     */
    var strokeWidth = CommonProvider.getDisplayMetricsManager().dpToPx(3f).toFloat()

    private val path = Path()
    private val paint = Paint().apply {
        isAntiAlias = true
        color = this@BlReaderBrokenLineView.color
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@BlReaderBrokenLineView.strokeWidth
        style = Paint.Style.STROKE
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs, 0) {

        val array = context.obtainStyledAttributes(
            attrs,
            StyleableIds.ReaderBrokenLineView, 0, 0
        )

        // Zero means no custom color, which makes tint resolve the theme color.
        customColor = array.getColor(0, 0)
        strokeWidth = array.getDimension(3, 8f)
        paint.strokeWidth = strokeWidth
        gap = array.getDimension(2, 8f)
        direction = array.getInt(1, 0)
        array.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tint()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The shared Path is reset on every draw so only the current three points are stroked, and
        // no Path is allocated in onDraw.
        val path = path
        path.reset()

        path.moveTo(startX, startY)
        path.lineTo(midX, midY)
        path.lineTo(endX, endY)

        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        val h = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()

        // Example with direction 0, width 100, height 60 and stroke 8: start (92,8), middle
        // (92-offset,30), end (92,52).
        if (direction == 0) {
            startX = viewWidth - strokeWidth
            startY = strokeWidth
            endX = viewWidth - strokeWidth
            endY = h - strokeWidth
            midX = viewWidth - strokeWidth - offset
            midY = h / 2
        } else {
            startX = strokeWidth
            startY = strokeWidth
            endX = strokeWidth
            endY = h - strokeWidth
            midX = strokeWidth + offset
            midY = h / 2
        }
    }

    override fun tint() {
        // Layout preview skips the theme lookup.
        if (isInEditMode) {
            return
        }

        if (customColor == 0) {
            val thm = AppProvider.getThemeManager()
            color = thm.resolveColor(
                thm.context, thm.currentTheme,
                R.color.reader_theme_color_text_thirdly_alpha20
            )
        } else {
            color = customColor
        }

        // Also called from onAttachedToWindow, so the color matches the theme active when the view
        // is shown.
        paint.color = color
    }

    override fun getThemeAppearance(): Int? = null; override fun setThemeAppearance(value: Int?) {}
}
