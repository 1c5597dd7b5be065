/*
 * Builds one of three VIP reading themes from a single variant number. The number sets the theme
 * id and name passed to ReaderTheme, and also chooses the config suppliers, the background image
 * and the badge drawable. Every field of one instance therefore belongs to the same theme.
 */
package app.theme3

import app.theme2.ReaderTheme
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.data.theme.BlReaderThemeType
import app.theme.ThemeColorProvider as ThemeConfigSupplier

// variant：1 为幽蓝夜空，2 为星愿之旅，其余取值均为梦境星辰
class VipReaderTheme(private val variant: Int) : ReaderTheme(
    themeId = when (variant) {
        1 -> 10015
        2 -> 10019
        else -> 10014
    },
    themeName = when (variant) {
        1 -> "幽蓝夜空"
        2 -> "星愿之旅"
        else -> "梦境星辰"
    },
    darkMode = true
) {
    // The suppliers run only on the first read of pageConfig or decorConfig. Variant 2 uses
    // ThemeValueSupplier for both, and the other variants use ThemeConfigSupplier.
    private val pageConfigLazy: Lazy<Any?> = when (variant) {
        1 -> lazy(ThemeConfigSupplier(26))
        2 -> lazy(ThemeValueSupplier(3))
        else -> lazy(ThemeConfigSupplier(23))
    }

    private val decorConfigLazy: Lazy<Any?> = when (variant) {
        1 -> lazy(ThemeConfigSupplier(27))
        2 -> lazy(ThemeValueSupplier(4))
        else -> lazy(ThemeConfigSupplier(24))
    }

    // The cached value is cast on every read. A supplier result that is not a map fails here, when
    // the config is read, not when the theme is constructed.
    override fun getColorMap(): Map<*, *> = pageConfigLazy.value as Map<*, *>

    override fun getOverlayColors(): Map<*, *>? = decorConfigLazy.value as Map<*, *>

    override fun getThemeType(): BlReaderThemeType = BlReaderThemeType.THEME_VIP_DOWNLOADED

    override fun getImageUrl(): String? = when (variant) {
        1 -> "http://api.readertheme.example/scdn/app/reading_background/nightsky.webp"
        2 -> "http://api.readertheme.example/scdn/app/reading_background/wishstar.webp"
        else -> "http://api.readertheme.example/scdn/app/reading_background/dreamstar.webp"
    }

    override fun getBadgeType(): Int = when (variant) {
        1 -> R.drawable.bl_icon_theme_nightsky
        2 -> R.drawable.bl_icon_theme_wishstar
        else -> R.drawable.bl_icon_theme_dreamstar
    }
}
