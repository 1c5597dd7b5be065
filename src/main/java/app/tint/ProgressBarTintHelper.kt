/*
 * Applies tint lists loaded from color resources to a BlThemeProgressBar's indeterminate and
 * progress drawables. Each setter first records a tint list in its own TintInfo when given a
 * nonzero id. It then mutates the matching drawable, passes it with the TintInfo to q1_2.u, and
 * syncs the drawable's state with the bar. A resId of 0 skips the loading step but still reapplies
 * any TintInfo already stored.
 */
package app.tint

import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.datastore.preferences.protobuf.q1_2
import app.drawable.TintInfo
import app.drawable.TintResourceCache
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar

internal class ProgressBarTintHelper(view: View, tintManager: TintResourceCache) : ViewTintHelper(view, tintManager) {

    /**
     * Created lazily by setProgressTintRes and kept between calls, so a later call with 0 reuses
     * the last tint list.
     */
    private var progressTint: TintInfo? = null
    private var indeterminateTint: TintInfo? = null
    var drawableResId = 0
    var tintColorResId = 0
    var modeResId = 0

    /**
     * view must be a BlThemeProgressBar, or the cast below throws ClassCastException.
     */
    fun setIndeterminateTintRes(resId: Int) {
        if (resId != 0) {
            if (indeterminateTint == null) {
                indeterminateTint = TintInfo()
            }
            indeterminateTint?.let {
                it.hasTintList = true
                it.tintList = tintManager.loadColorStateList(resId, tintColor)
            }
        }

        val progressBar = view as BlThemeProgressBar
        val drawable = progressBar.indeterminateDrawable

        if (drawable != null && indeterminateTint != null) {
            if (indeterminateTint!!.hasTintList || indeterminateTint!!.hasTintMode) {
                // The mutated drawable is set back on the bar before tinting, so the tint does not
                // change other users of the same resource.
                progressBar.indeterminateDrawable = drawable.mutate()

                q1_2.u(view, drawable, indeterminateTint!!)

                if (drawable.isStateful) {
                    // Copies the bar's drawable state so a stateful tint list resolves to the
                    // color for the bar's current state.
                    drawable.state = progressBar.drawableState
                }
            }
        }
    }

    fun setProgressTintRes(resId: Int) {
        if (resId != 0) {
            if (progressTint == null) {
                progressTint = TintInfo()
            }
            progressTint?.let {
                it.hasTintList = true
                it.tintList = tintManager.loadColorStateList(resId, tintColor)
            }
        }

        // Unlike the indeterminate setter, the cast to BlThemeProgressBar happens only when there
        // is a tint to apply.
        if (progressTint != null &&
            (progressTint!!.hasTintList || progressTint!!.hasTintMode)
        ) {

            val progressBar = view as BlThemeProgressBar
            var progressDrawable = progressBar.progressDrawable

            if (progressDrawable != null) {
                progressBar.progressDrawable = progressDrawable.mutate()

                // Inside a LayerDrawable, only the layer with id android.R.id.progress is tinted.
                // If no such layer exists, the whole drawable is tinted.
                if (progressDrawable is LayerDrawable) {
                    val renderProgress = progressDrawable.findDrawableByLayerId(android.R.id.progress)
                    if (renderProgress != null) {
                        progressDrawable = renderProgress
                    }
                }
            }

            if (progressDrawable != null) {
                q1_2.u(view, progressDrawable, progressTint!!)

                if (progressDrawable.isStateful) {
                    progressDrawable.state = progressBar.drawableState
                }
            }
        }
    }
}
