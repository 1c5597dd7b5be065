/*
 * Builds and tints the four compound drawables of a TextView from XML attributes or resource ids
 * set later. loadFromAttributes fills per-side parallel arrays indexed 0 to 3 in left, top, right,
 * bottom order. getCompoundDrawable turns one slot into a Drawable, either by tinting the drawable
 * already on the view or by loading one through the TintResourceCache. applyCompoundDrawables and
 * applyCompoundDrawablesIfNeeded push the four results onto the TextView, unless consumeSkipFlag()
 * returns true. setResourceIds and reset overwrite the slots so that the next apply reloads them.
 */
package app.tint

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.drawable.TintInfo
import app.drawable.TintResourceCache
import app.resources.ids.StyleableIds
import java.io.IOException

/**
 * Handles tinting of TextView compound drawables (drawableLeft, drawableRight, etc.).
 *
 * Compound drawables are Drawables drawn beside the text in a TextView.
 */
internal class CompoundDrawableTintHelper(view: TextView, tintManager: TintResourceCache) : ViewTintHelper(view, tintManager) {

    /**
     * The four arrays share one index per side, matching the order of TextView.compoundDrawables
     * and of setCompoundDrawables arguments.
     */
    private val tintInfos = arrayOfNulls<TintInfo>(4)
    /**
     * A value of 0 means the slot has no drawable resource; applyCompoundDrawablesIfNeeded does
     * nothing when all four are 0.
     */
    private val drawableResIds = IntArray(4)
    /**
     * A nonzero value makes getCompoundDrawable tint the drawable currently on the view instead of
     * loading drawableResIds for that side.
     */
    private val tintListResIds = IntArray(4)
    /**
     * A mode is read only in the tint-list branch of getCompoundDrawable, so it has no effect on a
     * side whose tint list id is 0.
     */
    private val tintModes = arrayOfNulls<PorterDuff.Mode?>(4)

    /**
     * When true, applyCompoundDrawablesIfNeeded keeps each drawable's existing bounds instead of
     * resetting them to intrinsic size.
     */
    var useExactBounds: Boolean = false

    /**
     * index must be 0..3, or the array reads throw. Each call reloads the color state list, so the
     * TintInfo always reflects the current tintColor.
     */
    fun getCompoundDrawable(index: Int): Drawable? {
        val mode = tintModes[index]

        val tintListResId = tintListResIds[index]
        val drawableResId = drawableResIds[index]

        if (tintListResId != 0) {
            if (mode != null) {
                if (tintInfos[index] == null) {
                    tintInfos[index] = TintInfo()
                }
                tintInfos[index]?.let { tint ->
                    tint.hasTintMode = true
                    tint.tintMode = mode
                }
            }

            if (tintListResId != 0) {
                if (tintInfos[index] == null) {
                    tintInfos[index] = TintInfo()
                }
                tintInfos[index]?.let { tint ->
                    tint.hasTintList = true
                    tint.tintList = tintManager.loadColorStateList(tintListResId, tintColor)
                }
            }

            // Returns null when the view has no drawable on that side, but only after the TintInfo
            // has been updated.
            val drawable = (view as TextView).compoundDrawables[index] ?: return null

            val tint = tintInfos[index] ?: return drawable
            if (tint.hasTintList) {
                drawable.mutate()
                if (tint.hasTintList) {
                    DrawableCompat.setTintList(drawable, tint.tintList)
                }
                if (tint.hasTintMode) {
                    // A TintInfo with hasTintMode but a null tintMode falls back to SRC_IN.
                    DrawableCompat.setTintMode(drawable, tint.tintMode ?: PorterDuff.Mode.SRC_IN)
                }
                if (drawable.isStateful) {
                    drawable.state = drawable.state
                }
            }
            return drawable
        }

        // With no tint list, the drawable is loaded by resource id. A null result falls back to
        // q1.a_2.b only for a nonzero id, so id 0 yields null.
        return tintManager.loadDrawable(drawableResId, tintColor)
            ?: if (drawableResId != 0) q1.a_2.b(view.context, drawableResId) else null
    }

    @Throws(IOException::class)
    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, StyleableIds.TintCompoundDrawableHelper, defStyleAttr, 0)

        // Negative values are stored as null, so the default of -1 leaves tintColor null. A value
        // of 0 or more is kept unchanged.
        if (a.hasValue(4)) {
            val color = a.getInt(4, -1)
            tintColor = if (color >= 0) color else null
        }

        // Attribute indexes map to slots as follows: drawable 2, 0, 3, 1 and tint list 9, 11, 7, 5
        // go to slots 0, 1, 2, 3. Each slot's mode index is one above its tint index.
        drawableResIds[0] = a.getResourceId(2, 0)
        tintListResIds[0] = a.getResourceId(9, 0)

        if (a.hasValue(10)) {
            tintModes[0] = fromXmlTintMode(a.getInt(10, 0))
        }

        drawableResIds[1] = a.getResourceId(0, 0)
        tintListResIds[1] = a.getResourceId(11, 0)

        if (a.hasValue(12)) {
            tintModes[1] = fromXmlTintMode(a.getInt(12, 0))
        }

        drawableResIds[2] = a.getResourceId(3, 0)
        tintListResIds[2] = a.getResourceId(7, 0)

        if (a.hasValue(8)) {
            tintModes[2] = fromXmlTintMode(a.getInt(8, 0))
        }

        drawableResIds[3] = a.getResourceId(1, 0)
        tintListResIds[3] = a.getResourceId(5, 0)

        if (a.hasValue(6)) {
            tintModes[3] = fromXmlTintMode(a.getInt(6, 0))
        }

        // Every needed value is already copied into the arrays, so the TypedArray can be recycled
        // before the drawables are built.
        a.recycle()

        if (drawableResIds[0] != 0 || drawableResIds[1] != 0 ||
            drawableResIds[2] != 0 || drawableResIds[3] != 0
        ) {

            Log.d("DrawableHelper", "loadFromAttribute: ${drawableResIds.contentToString()}")
        }

        // Applies even when all ids are 0, so the view's compound drawables are replaced with
        // whatever the four lookups return.
        applyCompoundDrawables(
            getCompoundDrawable(0),
            getCompoundDrawable(1),
            getCompoundDrawable(2),
            getCompoundDrawable(3)
        )
    }

    // Maps an XML tint mode value to a PorterDuff mode; unknown values fall back to SRC_IN.
    private fun fromXmlTintMode(value: Int): PorterDuff.Mode = when (value) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        // valueOf looks the mode up by enum name and throws IllegalArgumentException if the
        // running platform has no such constant.
        16 -> PorterDuff.Mode.valueOf("ADD")
        else -> PorterDuff.Mode.SRC_IN
    }

    /**
     * Only the first resId.size slots change. Passing more than four ids throws. Clearing the tint
     * list ids sends those slots down the load path of getCompoundDrawable.
     */
    fun setResourceIds(vararg resId: Int) {
        for (i in resId.indices) {
            drawableResIds[i] = resId[i]
            tintListResIds[i] = 0
            tintInfos[i]?.let { tint ->
                tint.hasTintList = false
                tint.tintList = null
                tint.hasTintMode = false
                tint.tintMode = null
            }
        }
    }

    fun reset() {
        // When consumeSkipFlag() returns true, the slots keep their ids and skipFlag is not reset
        // here.
        if (consumeSkipFlag()) return

        setResourceIds(0, 0, 0, 0)

        skipFlag = false
    }

    /**
     * Uses intrinsic bounds, so each drawable is sized by its getIntrinsicWidth and
     * getIntrinsicHeight.
     */
    fun applyCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        if (consumeSkipFlag()) return

        (view as TextView).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    fun applyCompoundDrawablesIfNeeded() {
        if (drawableResIds[0] != 0 || drawableResIds[1] != 0 ||
            drawableResIds[2] != 0 || drawableResIds[3] != 0
        ) {

            if (!useExactBounds) {
                // Use the drawables' intrinsic bounds
                applyCompoundDrawables(
                    getCompoundDrawable(0), getCompoundDrawable(1),
                    getCompoundDrawable(2), getCompoundDrawable(3)
                )
            } else {
                // Keep the bounds already set on the drawables
                val left = getCompoundDrawable(0)
                // All four lookups run even if the skip flag then blocks the update, so tint lists
                // are reloaded either way.
                val top = getCompoundDrawable(1)
                val right = getCompoundDrawable(2)
                val bottom = getCompoundDrawable(3)

                if (!consumeSkipFlag()) {
                    (view as TextView).setCompoundDrawables(left, top, right, bottom)
                }
            }
        }
    }
}
