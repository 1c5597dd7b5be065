/*
 * Loads, tints and installs the thumb drawable of a BlThemeSeekBar. The thumb is read from and
 * written back through DrawableHolder rather than through the seek bar itself. loadFromAttributes
 * reads one of two styleable layouts and then calls setThumbDrawableRes and setThumbTintRes. Those
 * setters store resource ids and a TintInfo, and applyThumbTint mutates the current thumb and
 * applies that TintInfo. Both tintManager loads take tintMode, an optional Int, as their second
 * argument.
 */
package app.tint

import android.util.AttributeSet
import androidx.datastore.preferences.protobuf.q1_2
import app.drawable.TintInfo
import app.drawable.TintResourceCache
import app.resources.ids.StyleableIds
import com.teltavik.reader.libraries.theme.widgets.BlThemeSeekBar

/**
 * attrs must equal one of the two StyleableIds layouts handled in loadFromAttributes; any other
 * array reads nothing.
 */
internal class SeekBarTintHelper(
    private val seekBar: BlThemeSeekBar,
    private val tintManager: TintResourceCache,
    private val attrs: IntArray,
    private val drawableCallback: DrawableHolder
) {
    /**
     * True only while drawableCallback.setDrawable runs inside this class.
     */
    private var updatingDrawable = false
    var skipNextUpdate: Boolean get() = updatingDrawable; set(value) { updatingDrawable = value }
    private var tintMode: Int? = null
    var thumbTint: TintInfo? = null
    var thumbResId = 0
    var thumbTintResId = 0

    /**
     * Returns early when the holder has no drawable. If mutate() returns a new instance, that
     * instance is stored and the method runs again. The rerun ends once mutate() returns the
     * drawable it was called on.
     */
    fun onTintListenerUpdatePropagation() = applyThumbTint()
    private fun applyThumbTint() {
        val currentDrawable = drawableCallback.getDrawable() ?: return

        if (thumbTint != null && (thumbTint!!.hasTintList || thumbTint!!.hasTintMode)) {
            val mutable = currentDrawable.mutate()

            q1_2.u(seekBar, mutable, thumbTint!!)

            if (mutable.isStateful) {
                mutable.state = seekBar.drawableState
            }

            if (mutable !== currentDrawable) {
                updatingDrawable = true
                drawableCallback.setDrawable(mutable)
                updatingDrawable = false
                applyThumbTint()
            }
        }
    }

    fun loadFromAttributes(attrs: AttributeSet?) {
        val a = seekBar.context.obtainStyledAttributes(attrs, this.attrs, 0, 0)

        val seekBarThumbAttrs = StyleableIds.SeekBarThumbTint
        val extendedSeekBarThumbAttrs = StyleableIds.SeekBarThumbTintExtended

        // Both layouts read the mode at 1 and the thumb at 0. They differ only in the tint list
        // index, 2 or 3. The mode is read first so the following loads use it.
        when {
            this.attrs.contentEquals(seekBarThumbAttrs) -> {
                if (a.hasValue(1)) {
                    val index = a.getInt(1, -1)
                    tintMode = if (index >= 0) index else null
                }

                if (a.hasValue(0)) {
                    thumbResId = a.getResourceId(0, 0)
                    setThumbDrawableRes(thumbResId)
                }

                if (a.hasValue(2)) {
                    thumbTintResId = a.getResourceId(2, 0)
                    setThumbTintRes(thumbTintResId)
                }
            }

            this.attrs.contentEquals(extendedSeekBarThumbAttrs) -> {
                if (a.hasValue(1)) {
                    val index = a.getInt(1, -1)
                    tintMode = if (index >= 0) index else null
                }

                if (a.hasValue(0)) {
                    thumbResId = a.getResourceId(0, 0)
                    setThumbDrawableRes(thumbResId)
                }

                if (a.hasValue(3)) {
                    thumbTintResId = a.getResourceId(3, 0)
                    setThumbTintRes(thumbTintResId)
                }
            }
        }

        applyThumbTint()
        a.recycle()
    }

    /**
     * Loads the tint list, then clears any tint mode before applying. With resourceId 0, the
     * existing tint list is kept.
     */
    fun setThumbTint(resourceId: Int) {
        setThumbTintRes(resourceId)

        if (thumbTint == null) {
            thumbTint = TintInfo()
        }

        thumbTint?.let {
            it.tintMode = null
            it.hasTintMode = false
        }

        applyThumbTint()
    }

    fun setThumbDrawableRes(resourceId: Int) {
        if (resourceId != 0) {
            thumbResId = resourceId
            // The drawable is only installed when the load succeeds. A null result leaves the
            // current thumb and thumbResId's new value in place.
            val drawable = tintManager.loadDrawable(resourceId, tintMode)

            if (drawable != null) {
                updatingDrawable = true
                drawableCallback.setDrawable(drawable)
                updatingDrawable = false
                applyThumbTint()
            }
        }
    }

    /**
     * Only records the tint without applying it; setThumbTint calls applyThumbTint afterwards.
     */
    fun setThumbTintRes(resourceId: Int) {
        if (resourceId != 0) {
            thumbTintResId = resourceId

            if (thumbTint == null) {
                thumbTint = TintInfo()
            }

            thumbTint?.let {
                it.tintList = tintManager.loadColorStateList(resourceId, tintMode)
                // A null list leaves hasTintList false, so applyThumbTint skips tinting unless a
                // mode is set.
                it.hasTintList = it.tintList != null
            }
        }
    }
}
