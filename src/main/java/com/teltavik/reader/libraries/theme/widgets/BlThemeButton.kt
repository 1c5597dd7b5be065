/*
 * An AppCompatButton whose text colour and background follow the app theme: outside the layout
 * editor a TextViewTintHelper and a BackgroundTintHelper read the XML attributes, and the text
 * colour and background setters inform them, as BlThemeTextView does.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.datastore.preferences.protobuf.q1_2
import app.tint.BackgroundTintHelper
import app.tint.TextViewTintHelper
import app.tint.ThemeAppearanceHolder

class BlThemeButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs, android.R.attr.buttonStyle), ThemeAppearanceHolder {

    private var textTint: TextViewTintHelper? = null
    private var bgTint: BackgroundTintHelper? = null

    init {
        // In the layout editor both helpers stay null, so the overrides below fall back to plain
        // AppCompatButton behaviour and the theme calls do nothing.
        if (!isInEditMode) {
            // Both helpers share this one cache and read the XML attributes with the button style
            // as their default.
            val cache = q1_2.g(context)
            textTint = TextViewTintHelper(this, cache)
            textTint?.loadFromAttributes(attrs, android.R.attr.buttonStyle)
            bgTint = BackgroundTintHelper(this, cache)
            bgTint?.loadAttributes(attrs, android.R.attr.buttonStyle)
        }
    }

    /**
     * The text helper's colour wins; the background helper's colour is returned only when the text
     * helper has none or does not exist.
     */
    override fun getThemeAppearance(): Int? = textTint?.tintColor ?: bgTint?.tintColor

    override fun setThemeAppearance(num: Int?) {
        // One appearance value goes to both helpers before tint() reapplies the text tints and
        // then the background.
        textTint?.tintColor = num
        bgTint?.tintColor = num
        tint()
    }

    override fun tint() {
        textTint?.applyAllTints()
        bgTint?.reapplyBackground()
    }

    override fun setTextColor(color: Int) {
        // In both overloads the colour is applied first and the text helper is reset afterwards.
        super.setTextColor(color)
        textTint?.resetTextAppearance()
    }

    override fun setTextColor(colors: ColorStateList?) {
        super.setTextColor(colors)
        textTint?.resetTextAppearance()
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        // With a helper the resource goes only through it and super is never called.
        if (bgTint != null) {
            bgTint?.setBackgroundResourceTinted(resId)
        } else {
            super.setBackgroundResource(resId)
        }
    }

    override fun setBackgroundColor(color: Int) {
        // Unlike the resource setter, the colour reaches super first and the helper is told
        // afterwards.
        super.setBackgroundColor(color)
        bgTint?.setBackgroundColorTinted(color)
    }

}
