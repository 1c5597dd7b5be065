/*
 * What the theme cards of BlReaderVipThemeLayout report: a theme picked (with whether it is
 * locked to VIP) and a custom theme to edit, which opens the background editor.
 */
package com.teltavik.reader.main.mvvm.read.widget

import app.theme2.ReaderTheme
import app.theme3.CustomTheme

open class BlReaderVipThemeLayoutCreateThemeSelectListener1(private val layout: BlReaderVipThemeLayout) {

    open fun onSelectedTheme(theme: ReaderTheme, locked: Boolean) = layout.selectTheme(theme, locked)

    open fun onEditCustomTheme(theme: CustomTheme) {
        (layout.context as? BlReadActivityCallback)?.openPhotoLibrary(theme.darkMode)
    }
}
