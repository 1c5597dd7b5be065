/*
 * The system bar colour of the current theme; hands on to themecolor.ThemeColors.
 */
package theme

import app.flags.ToggleSource

object ThemeFlags {

    @JvmStatic
    fun readFlag(themeManager: ToggleSource): Int = themecolor.ThemeColors.barColor(themeManager)
}
