/*
 * Styles a loading tip shown on a themed sheet: its texts take the theme's tertiary text colour,
 * withIcon shows or hides the loading icon, and a transparent tip lets the sheet show through.
 */
package download

import app.theme2.ReaderTheme
import app.theme2.ThemeRegistry
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip

object LoadingTipStyler {
    @JvmStatic
    fun style(tip: BlLoadingTip, theme: ReaderTheme?, withIcon: Boolean, transparent: Boolean) {
        tip.withIcon = withIcon
        if (transparent) tip.setBackgroundType(-1)
        tip.setLoadingTextColor(ThemeRegistry.resolveColor(theme?.darkMode ?: false, theme, R.color.reader_theme_color_text_thirdly))
    }
}
