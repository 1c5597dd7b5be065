/*
 * An AppCompatCheckBox whose button drawable and background follow the app theme, through a
 * TintCompoundButtonHelper and a BackgroundTintHelper built outside the layout editor.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.datastore.preferences.protobuf.q1_2
import app.tint.BackgroundTintHelper
import app.tint.ThemeAppearanceHolder
import app.tint.TintCompoundButtonHelper

class BlThemeCheckBox(context: Context, attrs: AttributeSet?) :
    AppCompatCheckBox(context, attrs, android.R.attr.checkboxStyle), ThemeAppearanceHolder {

    private var buttonTint: TintCompoundButtonHelper? = null
    private var bgTint: BackgroundTintHelper? = null

    init {
        // In the layout editor no helper is built, so the drawable and background setters use
        // AppCompatCheckBox's own handling and tint() does nothing.
        if (!isInEditMode) {
            // The two helpers share one cache, and each loads the attributes with the checkbox
            // style as its default.
            val cache = q1_2.g(context)
            buttonTint = TintCompoundButtonHelper(this, cache)
            buttonTint?.loadAttributes(attrs, android.R.attr.checkboxStyle)
            bgTint = BackgroundTintHelper(this, cache)
            bgTint?.loadAttributes(attrs, android.R.attr.checkboxStyle)
        }
    }

    /**
     * The button helper's colour is returned first, and the background helper's only when the
     * button one is null.
     */
    override fun getThemeAppearance(): Int? = buttonTint?.tintColor ?: bgTint?.tintColor

    override fun setThemeAppearance(num: Int?) {
        // Both helpers get the same value, then tint() refreshes the button drawable before it
        // reapplies the background.
        buttonTint?.tintColor = num
        bgTint?.tintColor = num
        tint()
    }

    override fun tint() {
        buttonTint?.refreshTint()
        bgTint?.reapplyBackground()
    }

    override fun setButtonDrawable(@DrawableRes resId: Int) {
        // While the helper exists, the drawable resource goes to it alone and super is not called.
        if (buttonTint != null) {
            buttonTint?.setButtonResId(resId)
        } else {
            super.setButtonDrawable(resId)
        }
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        // Same split as the drawable setter: the helper takes the resource, and super is used only
        // in the layout editor.
        if (bgTint != null) {
            bgTint?.setBackgroundResourceTinted(resId)
        } else {
            super.setBackgroundResource(resId)
        }
    }

}
