/*
 * A plain View that, outside the layout editor, keeps one BackgroundTintHelper and routes its
 * background setters through it in the same order as the text view's background section.
 * themeAppearance has no real storage, so only tint() reapplies the background.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.datastore.preferences.protobuf.q1_2

import app.tint.BackgroundTintHelper
import app.tint.ThemeAppearanceHolder

/**
 * Lightweight view với background tinting.
 */
class BlThemeView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0), ThemeAppearanceHolder {

    private var bgTint: BackgroundTintHelper? = null

    init {
        if (!isInEditMode) {
            bgTint = BackgroundTintHelper(this, q1_2.g(context))
            // Attributes are read with a default style attribute of 0, the same value passed to
            // the View constructor.
            bgTint?.loadAttributes(attrs, 0)
        }
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        if (bgTint != null) {
            bgTint?.setBackgroundResourceTinted(resId)
        } else {
            super.setBackgroundResource(resId)
        }
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        bgTint?.setBackgroundColorTinted(color)
    }

    @Deprecated("Deprecated in Java")
    override fun setBackgroundDrawable(background: Drawable?) {
        @Suppress("DEPRECATION")
        super.setBackgroundDrawable(background)
        bgTint?.setUntintedBackground(background)
    }

    fun setBackgroundTintList(@ColorRes colorId: Int) {
        bgTint?.setTintResourceId(colorId)
    }

    override fun tint() {
        bgTint?.reapplyBackground()
    }

    /**
     * Always reads null and ignores writes, so a theme value set here never reaches the helper.
     */
    override fun getThemeAppearance(): Int? =
        null
    override fun setThemeAppearance(value: Int?) {}
}
