/*
 * A TextView that, outside the layout editor, builds four helpers sharing one cache from
 * q1_2.g(context) and routes text color, background, compound drawable and click-effect changes
 * through them. Most platform setters call super first and then inform the matching helper.
 * Setters that take resource IDs hand the work to the helper instead of super when a helper
 * exists. Setting themeAppearance pushes one value into three helpers and then calls tint() to
 * reapply them. In edit mode every helper stays null, so the added methods do nothing and the
 * overrides behave like TextView.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.input.internal.w0_2
import androidx.datastore.preferences.protobuf.q1_2

import app.tint.BackgroundTintHelper
import app.tint.CompoundDrawableTintHelper
import app.tint.TextViewTintHelper
import app.tint.ThemeAppearanceHolder
import app.tint.TintClickEffectHelper

/**
 * TextView với đầy đủ tính năng theme tinting.
 * Hỗ trợ text color, compound drawables, background và click effect.
 */
open class BlThemeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : TextView(context, attrs, defStyleAttr), ThemeAppearanceHolder {

    /**
     * The helpers are nullable because they are only built outside edit mode; every use goes
     * through ?., so a null helper turns the call into a no-op.
     */
    private var textTint: TextViewTintHelper? = null
    private var bgTint: BackgroundTintHelper? = null
    private var drawableTint: CompoundDrawableTintHelper? = null
    private var clickEffect: TintClickEffectHelper? = null

    /**
     * Returns the first non-null tintColor in the order text, background, drawable; clickEffect is
     * never consulted. For example, if the text helper's tintColor is null and the background
     * helper's is 5, the getter returns 5.
     */
    override fun getThemeAppearance(): Int? =
        textTint?.tintColor
            ?: bgTint?.tintColor
            ?: drawableTint?.tintColor
        override fun setThemeAppearance(value: Int?) {
            textTint?.tintColor = value
            bgTint?.tintColor = value
            drawableTint?.tintColor = value
            // tint() runs only after all three assignments, so each helper reapplies with the new
            // value already in place.
            tint()
        }

    /**
     * Any overridden setter that runs during TextView's own constructor sees null helpers, because
     * they are only assigned here, afterwards.
     */
    init {
        if (!isInEditMode) {
            val cache = q1_2.g(context)

            // Text color tint
            textTint = TextViewTintHelper(this, cache)
            // Each helper reads its own attributes from the same attrs and defStyleAttr.
            textTint?.loadFromAttributes(attrs, defStyleAttr)

            // Background tint
            bgTint = BackgroundTintHelper(this, cache)
            bgTint?.loadAttributes(attrs, defStyleAttr)

            // Compound drawable tint
            drawableTint = CompoundDrawableTintHelper(this, cache)
            drawableTint?.loadFromAttributes(attrs, defStyleAttr)

            // Click effect
            clickEffect = TintClickEffectHelper(this, cache)
            clickEffect?.loadAttributes(attrs, defStyleAttr)
        }
    }

    /**
     * Reapplies text, then background, then compound drawables; the click-effect helper is not
     * touched.
     */
    override fun tint() {
        textTint?.applyAllTints()
        bgTint?.reapplyBackground()
        drawableTint?.applyCompoundDrawablesIfNeeded()
    }

    final override fun drawableStateChanged() {
        super.drawableStateChanged()
        // After the platform updates the drawable state, the background is invalidated so that the
        // new state is redrawn.
        background?.let { invalidateDrawable(it) }
    }

    final override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val conn = super.onCreateInputConnection(outAttrs)
        // Returns null when TextView creates no connection; otherwise it returns the result of
        // passing the connection to w0_2 with false and 1.
        return conn?.let { w0_2(it, false, 1) }
    }

    // ─── Text color ───────────────────────────────────────────────────────────

    override fun setTextColor(color: Int) {
        // super applies the color before the helper's resetTextAppearance runs; the ColorStateList
        // overload keeps the same order.
        super.setTextColor(color)
        textTint?.resetTextAppearance()
    }

    override fun setTextColor(colors: ColorStateList?) {
        super.setTextColor(colors)
        textTint?.resetTextAppearance()
    }

    /**
     * With no helper, this does nothing and does not fall back to TextView.
     */
    open fun setTextColorById(@ColorRes colorId: Int) {
        textTint?.setTextColorResource(colorId)
    }

    open fun setTextColorHintById(@ColorRes colorId: Int) {
        textTint?.setHintColorResource(colorId)
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        // Both overloads call super and then pass only resId to the helper; the context argument
        // is not forwarded.
        textTint?.setTextAppearance(resId)
    }

    final override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        textTint?.setTextAppearance(resId)
    }

    // ─── Background ───────────────────────────────────────────────────────────

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        // When the helper exists, super.setBackgroundResource is skipped and the work is left to
        // setBackgroundResourceTinted.
        if (bgTint != null) {
            bgTint?.setBackgroundResourceTinted(resId)
        } else {
            super.setBackgroundResource(resId)
        }
    }

    override fun setBackgroundColor(color: Int) {
        // Unlike setBackgroundResource, super always runs first and the helper is informed
        // afterwards.
        super.setBackgroundColor(color)
        bgTint?.setBackgroundColorTinted(color)
    }

    @Deprecated("Deprecated in Java")
    override fun setBackgroundDrawable(background: Drawable?) {
        @Suppress("DEPRECATION")
        super.setBackgroundDrawable(background)
        bgTint?.setUntintedBackground(background)
    }

    /**
     * Set background tint colour bằng resource ID.
     */
    open fun setBackgroundTintList(@ColorRes colorId: Int) {
        // Takes a color resource ID instead of a ColorStateList, and does nothing when no helper
        // exists.
        bgTint?.setTintResourceId(colorId)
    }

    // ─── Compound Drawables ───────────────────────────────────────────────────

    final override fun setCompoundDrawables(
        start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?,
    ) {
        // Only this overload sets useExactBounds, and it does so before super; both drawable
        // overloads call reset() after super.
        drawableTint?.useExactBounds = true
        super.setCompoundDrawables(start, top, end, bottom)
        drawableTint?.reset()
    }

    final override fun setCompoundDrawablesWithIntrinsicBounds(
        start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?,
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
        drawableTint?.reset()
    }

    final override fun setCompoundDrawablesWithIntrinsicBounds(
        @DrawableRes start: Int, @DrawableRes top: Int,
        @DrawableRes end: Int, @DrawableRes bottom: Int,
    ) {
        // With a helper, the IDs are stored, the drawables at indices 0 to 3 (start, top, end,
        // bottom) are read back and applied, and super is not called.
        drawableTint?.let {
            it.setResourceIds(start, top, end, bottom)
            it.applyCompoundDrawables(
                it.getCompoundDrawable(0), it.getCompoundDrawable(1),
                it.getCompoundDrawable(2), it.getCompoundDrawable(3),
            )
        } ?: run {
            super.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
        }
    }

    // ─── Click effect ─────────────────────────────────────────────────────────

    open fun setClickEffectEnabled(enabled: Boolean) {
        // The click-effect setters only store values in the helper; nothing is reapplied here.
        clickEffect?.clickEffectEnabled = enabled
    }

    open fun setClickEffectScale(scale: Float) {
        clickEffect?.pressedScale = scale
    }

    open fun setClickEffectAlpha(alpha: Float) {
        clickEffect?.pressedAlpha = alpha
    }

    open fun setClickEffectType(type: Int) {
        clickEffect?.clickEffectType = type
    }

    open fun setClickEffectMaskColor(@ColorRes colorResId: Int) {
        clickEffect?.tintColorResId = colorResId
    }

    open fun setApplyAlphaWhenDisabled(apply: Boolean) {
        clickEffect?.setDimWhenDisabled(apply)
    }

    open fun setDisabledAlpha(alpha: Float) {
        clickEffect?.setDisabledAlpha(alpha)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // super runs first, so the new enabled state is set before applyAlpha reads the view.
        clickEffect?.applyAlpha(this)
    }
}
