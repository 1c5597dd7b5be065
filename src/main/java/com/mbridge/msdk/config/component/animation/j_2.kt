/*
 * Forwards each frame of shared ValueAnimators to one of several views, with kind picking the
 * branch and the type that target is cast to. Kinds 0 to 4 and the default hand the whole animator
 * to helper functions. Kinds 5 to 7 read the animated value themselves and push it into the view;
 * 5 and 6 require Float values, or the cast fails.
 */
package com.mbridge.msdk.config.component.animation

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teltavik.reader.common.widget.BlCountUpTextView
import com.teltavik.reader.main.mvvm.read.widget.BlReaderDragLayout
import com.teltavik.reader.main.mvvm.widget.BlViewPagerLoadMoreView
import progress.RoundProgressView
import ui.navigator.ArcProgressView

/** One animator update listener shared by several views; [kind] selects how [target] is updated. */
class j_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> b_2.b(target as GradientDrawable, valueAnimator)
            1 -> b_2.e(target as TextView, valueAnimator)
            2 -> b_2.d(target as ImageView, valueAnimator)
            3 -> b_2.c(target as View, valueAnimator)
            4 -> BlReaderDragLayout.onSmoothCloseUpdate(target as BlReaderDragLayout, valueAnimator)
            5 -> {
                val view = target as RoundProgressView
                val value = valueAnimator.getAnimatedValue() as Float
                view.progress = value
                val rect = view.bounds
                // Invalidating the view's bounds requests a redraw, so the new progress appears on
                // the next frame.
                view.invalidate(rect)
            }
            6 -> {
                val view = target as ArcProgressView
                val value = valueAnimator.getAnimatedValue() as Float
                val number = value.toInt()
                // toInt truncates toward zero, so negatives are corrected below: -2.3 gives number
                // -2 and diff -0.3, then angle -3 and diff 0.7, while 2.3 gives angle 2 and diff
                // about 0.3.
                var diff = value - number
                // Split into floor and a fraction in [0, 1), also for negative values
                val angle: Int
                if (value < 0f) {
                    angle = number - 1
                    diff += 1.0f
                } else {
                    angle = number
                }
                view.updateArc(diff, angle)
            }
            7 -> {
                val view = target as BlCountUpTextView
                // The template prints the value whatever its type, so an Int animator shows 42 and
                // a Float one shows 42.0.
                view.setText("${valueAnimator.getAnimatedValue()}")
            }
            else -> BlViewPagerLoadMoreView.updateLoadMoreView(target as BlViewPagerLoadMoreView, valueAnimator)
        }
    }
}
