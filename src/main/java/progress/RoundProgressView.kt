/* A round progress ring: draws [progress] (0 to 100) as an arc inside [bounds], the view's own area. */
package progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * onSizeChanged keeps bounds equal to the view's size, and each onDraw sweeps a stroked arc
 * clockwise from the top in proportion to progress; a new progress value shows only on the next
 * draw.
 */
class RoundProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0f
    val bounds = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = bounds.set(0, 0, w, h)

    override fun onDraw(canvas: Canvas) {
        // Insetting by half the stroke width keeps the whole stroke inside the view, so the ring's
        // edge is not clipped.
        val oval = RectF(bounds).apply { inset(paint.strokeWidth / 2, paint.strokeWidth / 2) }
        // Starting at -90 degrees puts the start at the top; progress 25 sweeps 360 * 25 / 100 =
        // 90 degrees.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, paint)
    }
}
