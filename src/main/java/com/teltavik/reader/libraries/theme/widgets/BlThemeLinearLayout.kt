/*
 * A LinearLayout whose background and press feedback follow the app theme at runtime. The
 * constructor builds a BackgroundTintHelper and a TintClickEffectHelper from the one object
 * returned by q1_2.g(context), and each helper reads the XML attributes. After that, the
 * background setters and tint() go through the background helper, and the click-effect setters
 * forward to the other helper. A theme appearance value is kept in the background helper's
 * tintColor and pushed to every direct child, both when it is set and once inflation has added the
 * children.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.datastore.preferences.protobuf.q1_2
import app.tint.BackgroundTintHelper
import app.tint.ThemeAppearanceHolder
import app.tint.TintClickEffectHelper
import app.util3.CompatUtils

/**
 * 支持运行时换肤的 LinearLayout。
 * 通过 BackgroundTintHelper 染色背景，并把主题外观传递给子 View。
 */
open class BlThemeLinearLayout : LinearLayout, ThemeAppearanceHolder {

    /**
     * Null in edit mode and while the super constructor runs its own background calls, which is
     * why every use goes through ?. and the overrides then act as plain LinearLayout.
     */
    private var tintHelper: BackgroundTintHelper? = null

    private var clickEffectHelper: TintClickEffectHelper? = null

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle : Int) : super(
        context,
        attrs,
        0
    ) {
        if (isInEditMode) {
            return
        }
        // 1. 获取 TintManager
        val tintManager = q1_2.g(context)

        // 2. 实例化背景染色辅助工具类
        tintHelper = BackgroundTintHelper(this, tintManager)

        // 3. 从 XML 读取属性
        tintHelper?.loadAttributes(attrs, 0)

        // Both helpers share the same tintManager, so background and click effect resolve colours
        // from one source.
        clickEffectHelper = TintClickEffectHelper(this, tintManager)

        clickEffectHelper?.loadAttributes(attrs, 0)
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
        // super runs first so the helper sees the new enabled state when it reapplies the disabled
        // dimming.
        clickEffectHelper?.applyAlpha(this)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Invalidating the background makes a state-dependent background redraw after press or
        // enable changes.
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
        val helper = tintHelper
        // With a helper, super.setBackgroundResource is not called here and the id is handed to
        // the helper instead; without one, as in edit mode, the platform setter runs.
        if (helper != null) {
            helper.setBackgroundResourceTinted(backgroundResource)
        } else {
            super.setBackgroundResource(backgroundResource)
        }
    }

    override fun setThemeAppearance(appearance: Int?) {
        // Order matters: tintColor is stored before tint() so the background is retinted with the
        // new value, and only then is the same value passed to each direct child.
        tintHelper?.tintColor = appearance
        tint()
        for (index in 0 until childCount) {
            CompatUtils.applyThemeAppearance(
                getChildAt(index),
                appearance,
                false,
                true
            )
        }
    }

    /**
     * Null whenever the helper is absent, for example in edit mode.
     */
    override fun getThemeAppearance(): Int? {
        return tintHelper?.tintColor
    }

    fun setBackgroundTintList( requestedThemeBackgroundRes: Int) {
        tintHelper?.setTintResourceId(requestedThemeBackgroundRes)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children do not exist yet when the constructor runs, so the stored appearance is pushed
        // to them here; a null tintColor skips the loop entirely.
        tintHelper?.tintColor?.let { resolvedColorMode ->
            repeat(childCount) { index ->
                CompatUtils.applyThemeAppearance(getChildAt(index), resolvedColorMode, false, true)
            }
        }
    }

    override fun tint() {
        tintHelper?.reapplyBackground()
    }
}
