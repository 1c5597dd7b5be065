/*
 * Material's BottomNavigationView with its background following the app theme through a
 * BackgroundTintHelper built outside the layout editor.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.datastore.preferences.protobuf.q1_2
import app.tint.BackgroundTintHelper
import app.tint.ThemeAppearanceHolder
import com.google.android.material.bottomnavigation.BottomNavigationView

class BlThemeBottomNavigationView(context: Context, attrs: AttributeSet?) :
    BottomNavigationView(context, attrs), ThemeAppearanceHolder {

    private var bgTint: BackgroundTintHelper? = null

    init {
        if (!isInEditMode) {
            bgTint = BackgroundTintHelper(this, q1_2.g(context))
            bgTint?.loadAttributes(attrs, 0)
        }
    }

    override fun getThemeAppearance(): Int? = bgTint?.tintColor

    override fun setThemeAppearance(num: Int?) {
        bgTint?.tintColor = num
        tint()
    }

    override fun tint() {
        bgTint?.reapplyBackground()
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        if (bgTint != null) {
            bgTint?.setBackgroundResourceTinted(resId)
        } else {
            super.setBackgroundResource(resId)
        }
    }

    /** Tints the background with a color resource. */
    fun setBackgroundTintList(resId: Int) {
        bgTint?.setTintResourceId(resId)
    }

    /** Color selector of the item texts; 0 or less keeps the current colors. */
    var textSelectorRes: Int = 0
        set(value) {
            field = value
            applyTextSelector()
        }

    /** Color selector of the item texts in night mode; 0 or less uses textSelectorRes. */
    var nightTextSelectorRes: Int = 0
        set(value) {
            field = value
            applyTextSelector()
        }

    private fun applyTextSelector() {
        val night = com.teltavik.reader.main.di.AppProvider.getThemeManager().isNightMode()
        val resId = if (night && nightTextSelectorRes > 0) nightTextSelectorRes else textSelectorRes
        if (resId > 0) itemTextColor = androidx.core.content.ContextCompat.getColorStateList(context, resId)
    }
}
