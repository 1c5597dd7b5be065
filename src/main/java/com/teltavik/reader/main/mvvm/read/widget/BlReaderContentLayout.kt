/*
 * Draws the main content child into an offscreen layer while the bottom status container is
 * visible and has non-zero alpha, then erases part of that layer with a DST_OUT paint. When
 * showSmoothFade is on, the content fades out over a band just above the status container and is
 * fully erased from the container's top to the bottom of the layout. Other children, and the
 * content when the status container is hidden, are drawn normally.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltavik.reader.bl.R

internal class BlReaderContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Invalidates only on a real change, so that the next drawChild pass adds or drops the mask.
     * Setting the same value triggers no redraw.
     */
    var showSmoothFade: Boolean = false
        set(value) {
        if (field != value) {
            field = value
            invalidate()
        }
    }

    private var mainContentLayout: View? = null
    private var bottomStatusView: ViewGroup? = null

    /**
     * 25 dp in pixels; at density 3 this is 75 px.
     */
    private val fadeHeight = 25f * context.resources.displayMetrics.density

    /**
     * With DST_OUT, wherever this paint is opaque, the destination pixels are erased. Partial
     * alpha erases only partly, which is what produces the gradient fade.
     */
    private val maskPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looked up once after inflation. If either id is missing, the reference stays null and
        // drawChild never uses the layer path.
        mainContentLayout = findViewById(R.id.main_layout)
        bottomStatusView = findViewById(R.id.scroll_reading_bottom_status)
    }

    override fun drawChild(
        canvas: Canvas,
        child: View,
        drawingTime: Long
    ): Boolean {
        val status = bottomStatusView
        // 只有目标子 View 是主内容，且底部状态栏存在且可见时才使用离屏渲染
        if (child == mainContentLayout &&
            isStatusContentVisible(status)
        ) {
            // The layer isolates the content child, so DST_OUT erases only its pixels and not the
            // background or other children already drawn.
            val saveCount = canvas.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null
            )

            val more = super.drawChild(canvas, child, drawingTime)

            // The mask uses layout coordinates, taken from the status container's top, because the
            // layer covers the whole layout.
            status?.let {
                drawFadeEffect(
                    canvas,
                    it.top.toFloat()
                )
            }

            // Restoring composites the masked layer back onto the real canvas.
            canvas.restoreToCount(saveCount)
            return more
        }

        return super.drawChild(canvas, child, drawingTime)
    }

    private fun drawFadeEffect(
        canvas: Canvas,
        statusTop: Float
    ) {
        // The paint is shared between frames, so the shader and colour are reset on every call.
        maskPaint.setShader(null)
        maskPaint.setColor(Color.BLACK)

        // 在底部状态栏上方绘制渐变透明遮罩，实现平滑过渡
        if (showSmoothFade) {
            // Erase strength grows from none at statusTop - fadeHeight to full at statusTop. For
            // example, with statusTop 1800 and fadeHeight 75, the fade runs from 1725 to 1800.
            val gradient =
                LinearGradient(
                    0f,
                    statusTop - fadeHeight,
                    0f,
                    statusTop,
                    intArrayOf(Color.TRANSPARENT, Color.BLACK),
                    null,
                    Shader.TileMode.CLAMP
                )
            maskPaint.setShader(gradient)
            canvas.drawRect(
                0f,
                statusTop - fadeHeight,
                width.toFloat(),
                statusTop,
                maskPaint
            )
            maskPaint.setShader(null)
            // A solid rect erases everything from the status top to the bottom, so no content
            // shows behind the status bar.
            canvas.drawRect(
                0f,
                statusTop,
                width.toFloat(),
                height.toFloat(),
                maskPaint
            )
        }
    }

    /**
     * A container at alpha 0 counts as hidden even when it is VISIBLE.
     */
    private fun isStatusContentVisible(container: ViewGroup?): Boolean =
        container != null && container.visibility == VISIBLE && container.alpha != 0f
}
