/*
 * Defines one fixed VIP theme. Its config maps come lazily from ThemeValueSupplier, and its other
 * overrides are getters that return constants.
 */
package app.theme3

import app.theme2.ReaderTheme
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.data.theme.BlReaderThemeType

class ValleyNightTheme : ReaderTheme(
    themeId = 10020,
    themeName = "山谷夜语",
    darkMode = true
) {
    /**
     * Each supplier runs once, on the first read of pageConfig or decorConfig.
     */
    private val pageConfigLazy: Lazy<Any?> = lazy(ThemeValueSupplier(1))
    private val decorConfigLazy: Lazy<Any?> = lazy(ThemeValueSupplier(2))
    override fun getColorMap(): Map<*, *> = pageConfigLazy.value as Map<*, *>
    override fun getOverlayColors(): Map<*, *>? = decorConfigLazy.value as Map<*, *>
    override fun getThemeType(): BlReaderThemeType = BlReaderThemeType.THEME_VIP_DOWNLOADED
    override fun getImageUrl(): String? = "http://api.readertheme.example/scdn/app/reading_background/valleynight.webp"
    override fun getBadgeType(): Int = R.drawable.bl_icon_theme_valleynight
    /**
     * VipReaderTheme leaves requiredExpLevel to the base class, while this theme overrides it to
     * 20.
     */
    override fun getRequiredExpLevel(): Int = 20
}
