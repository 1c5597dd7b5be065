/*
 * Draws one bent stroke made of two segments, from start to bend to end. It hugs the right edge
 * when direction is 0 and the left edge otherwise. onMeasure fixes the three points from the spec
 * sizes, and onDraw rebuilds the path from them. tint() sets the paint color from the theme
 * manager once per attachment.
 */
package com.teltavik.reader.common.ui.theme

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.core.ThemeManager
import app.resources.ids.StyleableIds
import app.tint.ThemeAppearanceHolder
import com.facebook.appevents.cloudbridge.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider

class BlThemeBrokenLineView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0), ThemeAppearanceHolder {
    @JvmField
    var direction = 0
    @JvmField
    var color: Int = Color.BLACK
    @JvmField
    var margin = 0f
    @JvmField
    var spacing = 0f
    @JvmField
    val paint: Paint

    // view尺寸
    @JvmField
    var width = 0f

    // 起点， 折点，终点
    @JvmField
    var startX = 0f
    @JvmField
    var startY = 0f
    @JvmField
    var endX = 0f
    @JvmField
    var endY = 0f
    @JvmField
    var midX = 0f
    @JvmField
    var midY = 0f

    // 折点与起点的X轴距离
    @JvmField
    var amplitude = 0f
    @JvmField
    var attachedToWindow = false
    @JvmField
    val path = Path()
    override fun getThemeAppearance(): Int? =
        null
    override fun setThemeAppearance(value: Int?) {}

    init {
        // This first margin, 3 dp converted to pixels, becomes the stroke width before the styled
        // attribute below overwrites margin.
        margin = CommonProvider.getDisplayMetricsManager().dpToPx(3.0f).toFloat()
        paint = Paint().apply {
            isAntiAlias = true
            color = this@BlThemeBrokenLineView.color
            strokeCap = Paint.Cap.ROUND
            strokeWidth = margin
            style = Paint.Style.STROKE
        }
        val typedArray = this.context.obtainStyledAttributes(
            attrs, StyleableIds.ThemeBrokenLineView, 0, 0
        )
        typedArray.getColor(0, 0)
        // From here on, margin is the line's inset from the edges. Its fallback is 8 pixels, and
        // spacing has the same default.
        margin = typedArray.getDimension(3, 8.0f)
        spacing = typedArray.getDimension(2, 8f)
        direction = typedArray.getInt(1, 0)
        typedArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Repeated attach callbacks skip the tint until a detach clears the flag.
        if (attachedToWindow) {
            return
        }
        attachedToWindow = true
        tint()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Resetting means each frame draws only the current points instead of adding to earlier
        // ones.
        path.reset()
        path.moveTo(startX, startY)
        path.lineTo(midX, midY)
        path.lineTo(endX, endY)
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec sizes. For example, direction 0 with width 100, height 60, margin 8 and
        // amplitude 10 gives start (92, 8), bend (82, 30) and end (92, 52).
        width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        val height = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        if (direction == 0) {
            startX = width - margin
            startY = margin
            endX = width - margin
            endY = height - margin
            midX = width - margin - amplitude
            midY = height / 2
        } else {
            startX = margin
            startY = margin
            endX = margin
            endY = height - margin
            midX = margin + amplitude
            midY = height / 2
        }
    }

    override fun tint() {
        // Returns early in the layout editor, so the theme lookup through CommonProvider is not
        // reached there.
        if (isInEditMode) {
            return
        }
        val themeColor = (CommonProvider.getThemeManager() as ThemeManager).getThemeColor(R.color.theme_color_text_thirdly_alpha30)
        color = d_2.i(themeColor, context)
        // The paint uses the new color from the next onDraw on.
        paint.color = color
    }
}
