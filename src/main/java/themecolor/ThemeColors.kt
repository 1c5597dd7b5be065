/*
 * The system bar colour of the current theme (not the reader's pop-up bar variant).
 */
package themecolor

import app.core.ThemeManager
import app.flags.ToggleSource

object ThemeColors {

    @JvmStatic
    fun barColor(themeManager: ToggleSource): Int = (themeManager as ThemeManager).getBarColor(false)
}
