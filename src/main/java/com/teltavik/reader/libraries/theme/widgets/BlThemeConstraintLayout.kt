/*
 * Extends ConstraintLayout so its background and foreground follow the theme, and adds a
 * configurable press and disabled effect. Each part is handled by a helper, and all three helpers
 * are built from the same manager returned by q1_2.g. The constructor reads XML attributes into
 * the helpers. After that, the setters update the foreground helper's buttonResId, buttonTintResId
 * and tintInfo, which are shared with setForeground and tint(). tint() rebuilds the background and
 * foreground from that stored state. In edit mode no helper is created, so every helper call is
 * skipped and plain layout behaviour remains.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.q1_2
import app.resources.ids.StyleableIds
import app.tint.BackgroundTintHelper
import app.tint.ThemeAppearanceHolder
import app.tint.TintClickEffectHelper
import app.tint.TintCompoundButtonHelper
import app.drawable.TintInfo

class BlThemeConstraintLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), ThemeAppearanceHolder {

    private var backgroundHelper: BackgroundTintHelper? = null
    private var foregroundHelper: TintCompoundButtonHelper? = null
    private var clickEffectHelper: TintClickEffectHelper? = null

    init {
        // Layout previews skip all helper setup, so all three helpers stay null.
        if (!isInEditMode) {
            val manager = q1_2.g(context)

            backgroundHelper = BackgroundTintHelper(this, manager).apply {
                loadAttributes(attrs, 0)
            }

            val helper = TintCompoundButtonHelper(this, manager)
            foregroundHelper = helper

            // Foreground attributes are read by index from this TypedArray, which is recycled only
            // after both branches below have read from it.
            val foregroundTypedArray = context.obtainStyledAttributes(
                attrs,
                StyleableIds.TintViewForegroundHelper,
                0,
                0
            )
            // The default -1 becomes null through takeIf, while a value such as 2 is kept, so
            // tintColor never holds a negative number.
            if (foregroundTypedArray.hasValue(1)) {
                val tintAppearance = foregroundTypedArray.getInt(
                    1,
                    -1,
                )
                helper.tintColor = tintAppearance.takeIf { it >= 0 }
            }
            // A tint id at index 2 takes priority, and the drawable id at index 0 is read only
            // when no tint id is present.
            if (foregroundTypedArray.hasValue(2)) {
                helper.buttonTintResId =
                    foregroundTypedArray.getResourceId(2, 0)

                // Tint mode is only applied together with a tint list
                if (foregroundTypedArray.hasValue(3)) {
                    // Example: 14 maps to MULTIPLY, and any unlisted value such as 7 falls back to
                    // SRC_IN.
                    val mode = when (foregroundTypedArray.getInt(
                        3,
                        0
                    )) {
                        3 -> PorterDuff.Mode.SRC_OVER
                        5 -> PorterDuff.Mode.SRC_IN
                        9 -> PorterDuff.Mode.SRC_ATOP
                        14 -> PorterDuff.Mode.MULTIPLY
                        15 -> PorterDuff.Mode.SCREEN
                        16 -> PorterDuff.Mode.valueOf("ADD")
                        else -> PorterDuff.Mode.SRC_IN
                    }
                    if (helper.buttonTintResId != 0 && mode != null) {
                        // tintInfo is created on demand so the mode can be recorded before any
                        // tint list exists.
                        if (helper.tintInfo == null) {
                            helper.tintInfo = TintInfo()
                        }
                        helper.tintInfo?.apply {
                            hasTintMode = true
                            tintMode = mode
                        }
                    }
                }

                // This runs after the mode is stored so that the first tint already uses it.
                helper.applyForegroundTint(helper.buttonTintResId)
            } else {
                helper.buttonResId =
                    foregroundTypedArray.getResourceId(0, 0)

                // tintColor, already taken from index 1, is passed along with the id, and a null
                // result leaves the foreground unchanged.
                val foreground = manager.loadDrawable(helper.buttonResId, helper.tintColor)
                foreground?.let {
                    helper.setForegroundDrawable(it)
                }
            }
            foregroundTypedArray.recycle()

            clickEffectHelper = TintClickEffectHelper(this, manager).apply {
                loadAttributes(attrs, 0)
            }
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // After each state change the background is invalidated so it is redrawn.
        background?.let { invalidateDrawable(it) }
    }

    override fun getThemeAppearance(): Int? {
        return null
    }

    override fun setThemeAppearance(value: Int?) {
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        backgroundHelper?.setBackgroundColorTinted(color)
    }

    fun setApplyAlphaWhenDisabled(apply: Boolean) {
        clickEffectHelper?.setDimWhenDisabled(apply)
    }

    fun setBackgroundTintList(resId: Int) {
        backgroundHelper?.setTintResourceId(resId)
    }

    fun setForegroundTintList(resId: Int) {
        foregroundHelper?.let {
            // Passing the same id returns early. A new id drops the stored tint list but keeps the
            // tint mode, so a mode read from XML still applies to the new tint.
            if (it.buttonTintResId == resId) return
            it.buttonTintResId = resId
            it.tintInfo?.apply {
                hasTintList = false
                tintList = null
            }
            it.applyForegroundTint(resId)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
        backgroundHelper?.setUntintedBackground(background)
    }

    override fun setForeground(foreground: Drawable?) {
        super.setForeground(foreground)
        foregroundHelper?.let {
            // When consumeSkipFlag() reports true, the call returns before clearing, which leaves
            // the ids and tintInfo untouched. Otherwise a foreground set from outside wipes both
            // ids and all tint info, so tint() has no tint id to reapply.
            if (it.consumeSkipFlag()) return
            it.buttonResId = 0
            it.buttonTintResId = 0
            it.tintInfo?.apply {
                hasTintList = false
                tintList = null
                hasTintMode = false
                tintMode = null
            }
            it.skipFlag = false
        }
    }

    /**
     * This runs after super, so the helper receives a view that already reports the new enabled
     * value.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        clickEffectHelper?.applyAlpha(this)
    }

    fun setForegroundResource(resId: Int) {
        foregroundHelper?.let { helper ->
            if (helper.buttonResId == resId) return
            helper.buttonResId = resId
            helper.buttonTintResId = 0
            helper.tintInfo?.apply {
                hasTintList = false
                tintList = null
                hasTintMode = false
                tintMode = null
            }

            if (resId != 0) {
                // When the manager returns null, the drawable comes from q1.a_2.b with the same id
                // instead.
                val foreground = helper.tintManager.loadDrawable(resId, helper.tintColor)

                helper.setForegroundDrawable(
                    foreground ?: q1.a_2.b(
                        helper.view.context,
                        resId
                    )
                )
            }
        }
    }

    override fun setBackgroundResource(resId: Int) {
        // Falls through to super when the helper is null, as it is in edit mode.
        backgroundHelper?.setBackgroundResourceTinted(resId) ?: super.setBackgroundResource(resId)
    }

    /**
     * The click-effect setters only store values on the helper and do nothing in edit mode.
     */
    fun setClickEffectEnabled(enabled: Boolean) {
        clickEffectHelper?.clickEffectEnabled = enabled
    }

    fun setClickEffectType(type: Int) {
        clickEffectHelper?.clickEffectType = type
    }

    fun setClickEffectScale(scale: Float) {
        clickEffectHelper?.pressedScale = scale
    }

    fun setClickEffectAlpha(alpha: Float) {
        clickEffectHelper?.pressedAlpha = alpha
    }

    fun setClickEffectMaskColor(colorResId: Int) {
        clickEffectHelper?.tintColorResId = colorResId
    }

    fun setDisabledAlpha(alpha: Float) {
        clickEffectHelper?.setDisabledAlpha(alpha)
    }

    /**
     * Rebuilds from stored state, background first and then foreground.
     */
    override fun tint() {
        backgroundHelper?.reapplyBackground()

        // The && short-circuits, so applyForegroundTint runs only for a nonzero tint id. When the
        // id is 0 or the call returns false, the drawable is reloaded from buttonResId instead.
        foregroundHelper?.let { helper ->
            val applied = helper.buttonTintResId != 0 &&
                    helper.applyForegroundTint(helper.buttonTintResId)

            if (!applied) {
                // With buttonResId 0 and no drawable from the manager, null is passed on to
                // setForegroundDrawable.
                val foreground = helper.tintManager.loadDrawable(
                    helper.buttonResId,
                    helper.tintColor,
                ) ?: if (helper.buttonResId == 0) null else q1.a_2.b(
                    helper.view.context, helper.buttonResId
                )
                helper.setForegroundDrawable(foreground)
            }
        }
    }
}
