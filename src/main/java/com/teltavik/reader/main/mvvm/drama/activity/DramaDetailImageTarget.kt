/*
 * Applies a received Drawable to a target whose type depends on kind. Kinds 0 and 2 darken the
 * drawable with a multiply color filter and use it as a screen background. Kind 1 passes the
 * drawable to a callback. All other kinds set it as a view background only while the view's tag
 * still matches the holder's tag. In h, kinds 0 and 2 paint a fixed background color instead; in
 * d, kind 1 calls its callback with null.
 */
package com.teltavik.reader.main.mvvm.drama.activity

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity

class DramaDetailImageTarget(
    val target: Any?,
    val kind: Int
) : q7.b_2<Drawable?>() {
    private fun showFallback(errorDrawable: Drawable?) {}

    private fun showEmpty(placeholder: Drawable?) {}

    private fun showError(errorDrawable: Drawable?) {}

    private fun showLoading(placeholder: Drawable?) {}

    private fun showRetry(errorDrawable: Drawable?) {}

    private fun showPlaceholder(placeholder: Drawable?) {}

    override fun f(
        resource: Drawable,
        transition: r7.c_2<in Drawable?>?
    ) {
        when (kind) {
            0 -> {
                // For container drawables, current is the child currently drawn, and that child is
                // what gets filtered and set as the background.
                val drawable = resource.current
                drawable.colorFilter = PorterDuffColorFilter(
                    -8421505,
                    PorterDuff.Mode.MULTIPLY
                )
                // target must be a DramaDetailActivity for kind 0, or this cast throws.
                val activity = target as DramaDetailActivity
                activity.mViewBinding.rootView.background = drawable
            }

            1 -> {
                // The cast is unchecked, and the resource is passed on unfiltered.
                val callback = target as ((Drawable) -> Unit)
                callback.invoke(resource)
            }

            2 -> {
                val drawable = resource.current
                drawable.colorFilter = PorterDuffColorFilter(
                    -8421505,
                    PorterDuff.Mode.MULTIPLY
                )
                val activity = target as BlAudiobookActivity
                activity.mViewBinding.llContent.background = drawable
            }

        }
    }

    override fun h(drawable: Drawable?) {
        // Only kinds 0 and 2 act here, painting a fixed color on the same background that f would
        // fill with the drawable; other kinds leave their views untouched.
        when (kind) {
            0 -> {
                val activity = target as DramaDetailActivity
                activity.mViewBinding.rootView.setBackgroundColor(
                    -10921639
                )
            }

            2 -> {
                val activity = target as BlAudiobookActivity
                activity.mViewBinding.llContent.setBackgroundColor(
                    -10921639
                )
            }

            else -> {
            }
        }
    }

    override fun d(drawable: Drawable?) {
        when (kind) {
            0 -> {
            }

            1 -> {
                // The nullable cast lets a null target pass silently, since the safe call then
                // skips the invoke.
                val callback = target as ((Drawable?) -> Unit)?
                callback?.invoke(null)
            }

            else -> {
            }
        }
    }
}
