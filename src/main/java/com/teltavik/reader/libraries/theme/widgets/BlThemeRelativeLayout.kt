/*
 * A RelativeLayout whose background and press feedback follow the theme at runtime. As in the
 * linear layout variant, one object from q1_2.g(context) feeds a BackgroundTintHelper and a
 * TintClickEffectHelper, and both are filled from the XML attributes. Unlike that variant, it
 * keeps no theme appearance and pushes nothing to its children; tint() only reapplies the
 * background. In edit mode both helpers stay null and every override falls back to RelativeLayout.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.datastore.preferences.protobuf.q1_2
import app.tint.BackgroundTintHelper
import app.tint.ThemeAppearanceHolder
import app.tint.TintClickEffectHelper

open class BlThemeRelativeLayout : RelativeLayout, ThemeAppearanceHolder {

    /**
     * Both fields are null until the constructor body runs, including during the super
     * constructor's own background calls, so the overrides use ?.
     */
    private var tintHelper: BackgroundTintHelper? = null
    private var clickEffectHelper: TintClickEffectHelper? = null

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        0
    ) {
        if (isInEditMode) {
            return
        }
        val tintManager = q1_2.g(context)
        tintHelper = BackgroundTintHelper(this, tintManager)
        // !! relies on the assignment just above; attributes are read with a default style of 0.
        tintHelper!!.loadAttributes(attrs, 0)
        clickEffectHelper = TintClickEffectHelper(this, tintManager)
        clickEffectHelper!!.loadAttributes(attrs, 0)
    }

    fun setClickEffectAlpha(alpha: Float) {
        clickEffectHelper?.pressedAlpha = alpha
    }

    fun setClickEffectEnabled(enabled: Boolean) {
        clickEffectHelper?.clickEffectEnabled = enabled
    }

    fun setClickEffectMaskColor(color: Int) {
        clickEffectHelper?.tintColorResId = color
    }

    fun setClickEffectScale(scale: Float) {
        clickEffectHelper?.pressedScale = scale
    }

    fun setClickEffectType(type: Int) {
        clickEffectHelper?.clickEffectType = type
    }

    fun setApplyAlphaWhenDisabled(apply: Boolean) {
        clickEffectHelper?.setDimWhenDisabled(apply)
    }

    fun setDisabledAlpha(alpha: Float) {
        clickEffectHelper?.setDisabledAlpha(alpha)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Refreshes the disabled alpha after the enabled state changes; super runs first so the
        // new state is visible to the helper.
        clickEffectHelper?.applyAlpha(this)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Forces a state-dependent background to redraw on press or enable changes.
        background?.let { invalidateDrawable(it) }
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        tintHelper?.setBackgroundColorTinted(color)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
        tintHelper?.setUntintedBackground(background)
    }

    override fun setBackgroundResource(backgroundResource: Int) {
        val localHelper = tintHelper
        // With a helper, the id is handed over and super is skipped; without one, as in edit mode,
        // the platform setter is used.
        if (localHelper != null) {
            localHelper.setBackgroundResourceTinted(backgroundResource)
            return
        }
        super.setBackgroundResource(backgroundResource)
    }

    fun setBackgroundTintList(themeBackgroundRes: Int) {
        tintHelper?.setTintResourceId(themeBackgroundRes)
    }


    override fun tint() {
        tintHelper?.reapplyBackground()
    }

    /**
     * Always null, and setThemeAppearance ignores its argument, so appearance values passed to
     * this layout are dropped.
     */
    override fun getThemeAppearance() = null

    override fun setThemeAppearance(appearance: Int?) {
    }
}
