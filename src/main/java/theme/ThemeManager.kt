/*
 * The current reader theme, read from the app's theme manager.
 */
package theme

import app.theme2.ReaderTheme
import com.teltavik.reader.common.common.CommonProvider

object ThemeManager {

    @JvmStatic
    fun currentTheme(): ReaderTheme = (CommonProvider.getThemeManager() as app.core.ThemeManager).getCurrentTheme()
}
