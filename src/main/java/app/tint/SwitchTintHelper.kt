/*
 * Keeps a switch's drawable and its tint in step, storing resource ids, level and tint settings so
 * they can be resolved again later. loadFromAttributes seeds this state from XML and the setters
 * change it at runtime. Every path that changes tint ends in applySupportTint, which mutates the
 * drawable read from drawableCallback, applies the TintInfo and writes the drawable back through
 * setInternalDrawable. Drawables and color lists are looked up in tintManager first, keyed with
 * drawableLevel, with ContextCompat as the fallback for drawables. setTintList rebuilds stateful
 * lists so that, when more than one color is kept, a disabled entry comes first.
 */
package app.tint

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import app.drawable.TintInfo
import app.drawable.TintManager
import app.drawable.TintResourceCache
import app.resources.ids.StyleableIds
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat
import kotlin.math.roundToInt

/**
 * switchView supplies the context and current drawable state, drawableCallback is where the
 * drawable is read and written, and attrs selects which styleable layout loadFromAttributes reads.
 */
class SwitchTintHelper(
    val switchView: BlThemeSwitchCompat,
    val tintManager: TintResourceCache,
    val attrs: IntArray,
    val drawableCallback: DrawableSlot
) {
    /**
     * Resource id of the current drawable; 0 means none, and setDrawableResource acts only when a
     * new id differs from it.
     */
    var drawableResId: Int = 0

    /**
     * Color list resource id used for tint; 0 makes refreshDrawable skip tinting and reload the
     * drawable instead.
     */
    var tintResId: Int = 0

    var updatingDrawable: Boolean = false

    /**
     * Created on demand by the tint setters; applySupportTint does nothing while it is null or
     * holds no tint list.
     */
    var tintInfo: TintInfo? = null

    /**
     * Mode parsed from XML, kept beside the copy in tintInfo; setDrawableResource clears both
     * together.
     */
    var tintMode: PorterDuff.Mode? = null

    /**
     * Level from XML, null when absent or negative; it is passed to every tintManager lookup.
     */
    var drawableLevel: Int? = null

    /**
     * Returns true only when a drawable exists and tintInfo carries a tint list. The drawable is
     * then mutated so the tint stays off other users of the same constant state, tinted, given the
     * switch's current state and written back.
     */
    fun applySupportTint(): Boolean {
        val drawable = drawableCallback.getDrawable()
        if (drawable != null) {
            val info = tintInfo
            if (info != null && info.hasTintList) {
                val mutated = drawable.mutate()

                tintInfo?.let {
                    if (it.hasTintList) {
                        DrawableCompat.setTintList(mutated, it.tintList as ColorStateList?)
                    }
                    if (it.hasTintMode) {
                        DrawableCompat.setTintMode(mutated, it.tintMode as PorterDuff.Mode)
                    }
                }

                // A stateful drawable must pick up the switch's current state, or the tint list
                // would show its default color until the next state change.
                if (mutated.isStateful) {
                    mutated.setState(switchView.drawableState)
                }

                setInternalDrawable(mutated)

                // mutate() returned the same instance, so it is invalidated to redraw with the new
                // tint.
                if (drawable === mutated) {
                    mutated.invalidateSelf()
                }
                return true
            }
        }
        return false
    }

    /**
     * Reads drawable, level, tint and tint mode at indices 0 to 3, but only when attrs equals
     * styleableJ or styleableI; any other array is obtained and recycled without reading anything.
     */
    fun loadFromAttributes(attrs: AttributeSet?) {
        val a = switchView.context.obtainStyledAttributes(
            attrs,
            this.attrs,
            R.attr.switchStyle,
            0
        )

        val styleableI = StyleableIds.styleableAh
        val styleableJ = StyleableIds.styleableAj
        val isStyleableJ = this.attrs.contentEquals(styleableJ)
        val isStyleableI = this.attrs.contentEquals(styleableI)

        if (isStyleableJ) {
            // 0 = drawable, 1 = drawable level, 2 = tint, 3 = tint mode
            if (a.hasValue(1)) {
                // The level is read before the drawable so the cache lookup below uses it; a
                // negative value, or -1 when it can't be read, becomes null.
                val levelVal = a.getInt(1, -1)
                drawableLevel = if (levelVal >= 0) levelVal else null
            }
            if (a.hasValue(0)) {
                drawableResId = a.getResourceId(0, 0)
                // On a cache miss the drawable already on the view is left in place; unlike
                // setDrawableResource, there is no ContextCompat fallback here.
                val cachedDrawable = tintManager.loadDrawable(drawableResId, drawableLevel)
                if (cachedDrawable != null) {
                    setInternalDrawable(cachedDrawable)
                }
            }
            if (a.hasValue(2)) {
                tintResId = a.getResourceId(2, 0)
                // The mode is stored in tintInfo before applyTintResource, so the single
                // applySupportTint call applies both list and mode.
                if (a.hasValue(3)) {
                    val modeVal = a.getInt(3, 0)
                    tintMode = parseTintMode(modeVal)
                    setTintMode(tintMode)
                }
                applyTintResource(tintResId)
            }
        } else if (isStyleableI) {
            // same layout as styleableJ
            if (a.hasValue(1)) {
                val levelVal = a.getInt(1, -1)
                drawableLevel = if (levelVal >= 0) levelVal else null
            }
            if (a.hasValue(0)) {
                drawableResId = a.getResourceId(0, 0)
                val cachedDrawable = tintManager.loadDrawable(drawableResId, drawableLevel)
                if (cachedDrawable != null) {
                    setInternalDrawable(cachedDrawable)
                }
            }
            if (a.hasValue(2)) {
                tintResId = a.getResourceId(2, 0)
                if (a.hasValue(3)) {
                    val modeVal = a.getInt(3, 0)
                    tintMode = parseTintMode(modeVal)
                    setTintMode(tintMode)
                }
                applyTintResource(tintResId)
            }
        }
        a.recycle()
    }

    /**
     * Maps the XML enum value to a PorterDuff mode; any value other than 3, 5, 9, 14, 15 or 16
     * falls back to SRC_IN.
     */
    private fun parseTintMode(mode: Int): PorterDuff.Mode {
        return when (mode) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> PorterDuff.Mode.SRC_IN
        }
    }

    /**
     * The updatingDrawable flag alternates: a call made while it is set only clears it and
     * returns, dropping that drawable; otherwise the flag is set and the drawable is passed on.
     * Two calls in a row therefore deliver only the first. A StateListDrawable gets the switch
     * state first so it shows the matching child at once.
     */
    fun setInternalDrawable(drawable: Drawable?) {
        if (updatingDrawable) {
            updatingDrawable = false
            return
        }
        updatingDrawable = true
        if (drawable is StateListDrawable) {
            drawable.setState(switchView.drawableState)
        }
        drawableCallback.setDrawable(drawable)
    }

    /**
     * Acts only when the id changes, and clears the tint ids, mode and tintInfo so the old tint is
     * not carried over to the new drawable. resId 0 clears this state but leaves the current
     * drawable in place.
     */
    fun setDrawableResource(resId: Int) {
        if (drawableResId != resId) {
            drawableResId = resId
            tintResId = 0
            tintMode = null
            tintInfo?.let {
                it.hasTintList = false
                it.tintList = null
                it.hasTintMode = false
                it.tintMode = null
            }
            if (resId != 0) {
                val cachedDrawable = tintManager.loadDrawable(resId, drawableLevel)
                val drawable = cachedDrawable
                    ?: ContextCompat.getDrawable(switchView.context, resId)
                setInternalDrawable(drawable)
            }
        }
    }

    /**
     * Stores tintList, rebuilt if it is stateful, and applies it. Disabled, pressed, focused,
     * checked and selected are each probed through TintManager.addCheckedState and kept only if
     * their color differs from the default. A null list stores null, which clears the tint on the
     * drawable.
     */
    fun setTintList(tintList: ColorStateList?) {
        val ctx = switchView.context
        var csl = tintList
        if (tintList != null) {
            if (tintList.isStateful) {
                val defaultColor = tintList.defaultColor
                val sets = mutableListOf<IntArray>()
                val colors = mutableListOf<Int>()
                val hasDisabled = run {
                    val c = tintList.getColorForState(TintManager.STATE_DISABLED, 0)
                    c != defaultColor
                }
                // Disabled is probed with the plain disabled state, and its result, hasDisabled,
                // is passed into every later probe.
                if (hasDisabled) {
                    sets.add(TintManager.STATE_DISABLED)
                    colors.add(tintList.getColorForState(TintManager.STATE_DISABLED, 0))
                }
                val hasPressed = run {
                    val s = TintManager.STATE_PRESSED
                    val c = tintList.getColorForState(TintManager.addCheckedState(hasDisabled, s), 0)
                    c != defaultColor
                }
                if (hasPressed) {
                    sets.add(TintManager.STATE_PRESSED)
                    colors.add(tintList.getColorForState(TintManager.addCheckedState(hasDisabled, TintManager.STATE_PRESSED), 0))
                }
                val hasFocused = run {
                    val c = tintList.getColorForState(TintManager.addCheckedState(hasDisabled, TintManager.STATE_FOCUSED), 0)
                    c != defaultColor
                }
                if (hasFocused) {
                    sets.add(TintManager.STATE_FOCUSED)
                    colors.add(tintList.getColorForState(TintManager.addCheckedState(hasDisabled, TintManager.STATE_FOCUSED), 0))
                }
                val hasChecked2 = run {
                    val c = tintList.getColorForState(TintManager.addCheckedState(hasDisabled, TintManager.STATE_CHECKED), 0)
                    c != defaultColor
                }
                if (hasChecked2) {
                    sets.add(TintManager.STATE_CHECKED)
                    colors.add(tintList.getColorForState(TintManager.addCheckedState(hasDisabled, TintManager.STATE_CHECKED), 0))
                }
                val hasChecked1 = run {
                    val c = tintList.getColorForState(TintManager.addCheckedState(hasDisabled, TintManager.STATE_SELECTED), 0)
                    c != defaultColor
                }
                if (hasChecked1) {
                    sets.add(TintManager.STATE_SELECTED)
                    colors.add(tintList.getColorForState(TintManager.addCheckedState(hasDisabled, TintManager.STATE_SELECTED), 0))
                }
                // Unlike the probes above, the empty state is compared with 0, so any non-zero
                // color for it is kept as the last, catch-all entry.
                val hasZero = run {
                    val emptyState = TintManager.EMPTY_STATE_SET
                    val c = tintList.getColorForState(TintManager.addCheckedState(hasDisabled, emptyState), 0)
                    c != 0
                }
                if (hasZero) {
                    sets.add(TintManager.EMPTY_STATE_SET)
                    colors.add(tintList.getColorForState(TintManager.addCheckedState(hasDisabled, TintManager.EMPTY_STATE_SET), 0))
                }
                // Example: if checked is the only non-default entry and the empty-state color is
                // non-zero, sets become [checked, empty]; the first is not disabled, so the result
                // is [disabled, checked, empty] with the disabled color taken from the theme. With
                // one entry or none, the original list is kept.
                val processedCsl = if (colors.size > 1) {
                    val colorArr = IntArray(colors.size) { colors[it] }
                    val stateSetArr = sets.toTypedArray()

                    val sc = colorArr
                    val sd = stateSetArr
                    if (sc != null && sd != null && sc.size == sd.size) {
                        val hasDisabledState = run {
                            val first = sd[0]
                            StateSet.stateSetMatches(first, TintManager.STATE_DISABLED)
                        }
                        val finalSets: Array<IntArray>
                        val finalColors: IntArray
                        val startI: Int
                        // When the first kept entry already matches disabled, the arrays are
                        // copied as they are; otherwise slot 0 is reserved for a disabled entry.
                        if (hasDisabledState) {
                            finalSets = Array(sd.size) { intArrayOf() }
                            finalColors = IntArray(sd.size)
                            startI = 0
                        } else {
                            // Prepend a disabled state with the theme's disabled secondary tint
                            finalSets = Array(sd.size + 1) { intArrayOf() }
                            finalColors = IntArray(sd.size + 1)
                            finalSets[0] = TintManager.STATE_DISABLED
                            // The disabled color comes from themeColorSecondaryTint. A stateful
                            // list there yields its own disabled color; otherwise the attribute's
                            // color resource is resolved and its alpha is scaled by
                            // android:disabledAlpha.
                            finalColors[0] = run {
                                val secondaryTintAttr = R.attr.themeColorSecondaryTint
                                val tint = TintManager.ZERO_STATE
                                // TintManager.ZERO_STATE is reused as a one-attribute query array,
                                // so its first slot is overwritten on each use.
                                tint[0] = secondaryTintAttr
                                val ta = ctx.obtainStyledAttributes(null, tint)
                                val existingTint = try {
                                    ta.getColorStateList(0)
                                } finally {
                                    ta.recycle()
                                }
                                if (existingTint != null && existingTint.isStateful) {
                                    val disabledIdx = existingTint.getColorForState(TintManager.STATE_DISABLED, existingTint.defaultColor)
                                    disabledIdx
                                } else {
                                    val localTypedValue = TintManager.tempValues
                                    // The TypedValue is reused from TintManager.tempValues and
                                    // stored there on first use.
                                    val tv = localTypedValue.get() ?: TypedValue().also { localTypedValue.set(it) }
                                    ctx.theme.resolveAttribute(android.R.attr.disabledAlpha, tv, true)
                                    val baseColor = tv.float
                                    val tint = TintManager.ZERO_STATE
                                    tint[0] = R.attr.themeColorSecondaryTint
                                    val ta2 = ctx.obtainStyledAttributes(null, tint)
                                    val alpha = try {
                                        ta2.hasValue(0)
                                    } finally {
                                        ta2.recycle()
                                    }
                                    val color = if (alpha) {
                                        val tint2 = TintManager.ZERO_STATE
                                        tint2[0] = R.attr.themeColorSecondaryTint
                                        val ta3 = ctx.obtainStyledAttributes(null, tint2)
                                        val tintRes = try {
                                            ta3.getResourceId(0, 0)
                                        } finally {
                                            ta3.recycle()
                                        }
                                        TintManager.resolveColor(tintRes, ctx)
                                    } else {
                                        0
                                    }
                                    // Example: an opaque color with disabledAlpha 0.5 gets alpha
                                    // 255 × 0.5 = 127.5, rounded to 128. If the attribute is
                                    // unset, the color is 0 and stays fully transparent.
                                    ColorUtils.setAlphaComponent(color, (Color.alpha(color) * baseColor).roundToInt())
                                }
                            }
                            startI = 1
                        }
                        // Kept entries are shifted by startI so a prepended disabled entry stays
                        // at index 0; TintManager.initTheme is called with each color before it is
                        // stored.
                        for (i in sd.indices) {
                            finalSets[startI + i] = sd[i]
                            val color = sc[i]
                            TintManager.initTheme(color, ctx)
                            finalColors[startI + i] = color
                        }
                        ColorStateList(finalSets, finalColors)
                    } else {
                        csl
                    }
                } else csl

                csl = processedCsl
            } else {
                // A list that is not stateful collapses to a single-color list of its default
                // color.
                val color = tintList.defaultColor
                TintManager.initTheme(color, ctx)
                csl = ColorStateList.valueOf(color)
            }
        }
        // tintInfo is marked as having a list even when csl is null.
        if (tintInfo == null) {
            tintInfo = TintInfo()
        }
        tintInfo?.let {
            it.hasTintList = true
            it.tintList = csl
        }
        applySupportTint()
    }

    /**
     * Loads the color list for resId from tintManager, keyed with drawableLevel, and applies it;
     * resId 0 only re-applies what tintInfo already holds. Returns applySupportTint's result.
     */
    fun applyTintResource(resId: Int): Boolean {
        if (resId != 0) {
            if (tintInfo == null) {
                tintInfo = TintInfo()
            }
            tintInfo?.let {
                it.hasTintList = true
                it.tintList = tintManager.loadColorStateList(resId, drawableLevel)
            }
        }
        return applySupportTint()
    }

    /**
     * Only records the mode, and nothing is redrawn until the next applySupportTint. A null mode
     * is ignored rather than clearing an existing one.
     */
    @JvmName("applyTintMode") fun setTintMode(tintMode: PorterDuff.Mode?) {
        if (tintMode != null) {
            if (tintInfo == null) {
                tintInfo = TintInfo()
            }
            tintInfo?.let {
                it.hasTintMode = true
                it.tintMode = tintMode
            }
        }
    }

    /**
     * Re-applies the stored tint resource. If there is none, or applySupportTint reports nothing
     * applied, the drawable is reloaded from the cache or resources instead; with drawableResId 0
     * and a cache miss, null is passed on.
     */
    fun refreshDrawable() {
        if (tintResId == 0 || !applyTintResource(tintResId)) {
            val cachedDrawable = tintManager.loadDrawable(drawableResId, drawableLevel)
            val drawable = cachedDrawable
                ?: if (drawableResId == 0) null else ContextCompat.getDrawable(switchView.context, drawableResId)
            setInternalDrawable(drawable)
        }
    }
}
