/*
 * Folding text view that keeps its typeface and colors in step with the reader's current typeface
 * and theme. tint applies the typeface to the normal, expanded and collapsed text and picks the
 * main text color from colorMode. It then sets the fold colors to the theme's third text color and
 * redraws through refreshText.
 */
package com.teltavik.reader.main.ui.reader

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.widget.BlFoldedTextView
import com.teltavik.reader.main.di.AppProvider
import app.resources.ids.StyleableIds
import app.tint.ThemeAppearanceHolder

open class BlReaderFoldedTextView : BlFoldedTextView, ThemeAppearanceHolder {

    private var typeface = Typeface.DEFAULT

    private var colorMode: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val a = context.obtainStyledAttributes(
            attrs, StyleableIds.ReaderFoldedTextView
        )
        try {
            colorMode = a.getColor(0, 0)
        } finally {
            a.recycle()
        }
        tint()
        val a2 = context.obtainStyledAttributes(
            attrs, StyleableIds.ReaderFoldedTextView
        )
        try {
            colorMode = a2.getColor(0, 0)
        } finally {
            a2.recycle()
        }
        tint()
    }

    override fun tint() {
        if (isInEditMode) {
            return
        }

        val tf = AppProvider.getReaderTypefaceManager().currentTypeface()
        // This identity check means the typeface and font padding are reset only when the manager
        // returns a different object.
        if (typeface !== tf) {
            typeface = tf
            setTypeface(typeface)
            // 自定义字体时，需要禁掉includefontpadding，防止quickreturn去match boundary view时position错乱
            setIncludeFontPadding(typeface === Typeface.DEFAULT)

            expandTypeface = tf
            collapseTypeface = tf
        }

        val ct = AppProvider.getThemeManager().getThemeTextThirdly()

        // colorMode 2 uses the third text color, 1 the secondary theme color, and any other value
        // the primary color.
        if (colorMode == 2) {
            setTextColor(ct)
        } else if (colorMode == 1) {
            val thm = AppProvider.getThemeManager()
            setTextColor(
                thm.resolveColor(
                    thm.context, thm.currentTheme,
                    R.color.reader_theme_color_text_secondary
                )
            )
        } else {
            setTextColor(AppProvider.getThemeManager().getTextPrimaryColor(null))
        }

        collapseColor = ct
        expandColor = ct

        // Runs last so the rebuilt text uses the colors and typeface just set.
        refreshText()
    }

    override fun getThemeAppearance(): Int? = null; override fun setThemeAppearance(value: Int?) {}
}
