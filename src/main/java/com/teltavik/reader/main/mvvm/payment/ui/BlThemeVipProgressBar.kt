/*
 * Progress bar that tints its indeterminate drawable with the color d_2.i returns for the general
 * black color resource, at construction and whenever tint is called. It reports no theme
 * appearance and ignores any one set, so only tint affects its look.
 */
package com.teltavik.reader.main.mvvm.payment.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import app.tint.ThemeAppearanceHolder
import com.facebook.appevents.cloudbridge.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider

class BlThemeVipProgressBar(
    context: Context,
    attrs: AttributeSet?
) : ProgressBar(context, attrs, defaultStyle), ThemeAppearanceHolder {

    init {
        tint()
    }

    override fun tint() {
        if (isInEditMode) return
        val color: Int = d_2.i(
            R.color.general_color_black,
            context
        )
        // valueOf builds a single-color list, so every state shows the same color.
        setIndeterminateTintList(ColorStateList.valueOf(color))
    }

    companion object {
        private val defaultStyle = 0
        private val isVipUser = AppProvider.getUserManager().isVip()
    }

    override fun getThemeAppearance(): Int? {
        return null
    }

    override fun setThemeAppearance(appearance: Int?) {
    }
}
