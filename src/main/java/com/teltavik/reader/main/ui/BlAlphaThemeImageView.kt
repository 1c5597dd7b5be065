/*
 * Image view whose alpha follows the theme's day/night flag, using two alpha values read from XML
 * once and applied again whenever tint runs.
 */
package com.teltavik.reader.main.ui

import android.content.Context
import android.util.AttributeSet
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView
import app.resources.ids.StyleableIds
import app.core.ThemeManager

class BlAlphaThemeImageView : BlThemeImageView {

    private val nightAlpha: Float
    private var defaultAlpha = 1.0f

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs, 0) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.AlphaThemeImageView, 0, 0
        )

        try {
            // Attribute index 1 is the normal alpha and index 0 the night alpha; both are clamped
            // to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
            defaultAlpha = a.getFloat(1, 1f).coerceIn(0f, 1f)
            nightAlpha = a.getFloat(0, 0f).coerceIn(0f, 1f)
        } finally {
            a.recycle()
        }

        val thm =
            CommonProvider.getThemeManager() as ThemeManager
        alpha =
            if (thm.isDayNightMode()) nightAlpha else defaultAlpha
    }

    override fun tint() {
        // The base tint runs first, then alpha is set again from the current mode.
        super.tint()
        val thm =
            CommonProvider.getThemeManager() as ThemeManager
        alpha =
            if (thm.isDayNightMode()) nightAlpha else defaultAlpha
    }
}
