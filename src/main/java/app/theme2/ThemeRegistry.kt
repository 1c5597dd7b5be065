/*
 * Keeps every reader theme in a map keyed by themeId, filled once in the object's init block. It
 * answers lookups, returns filtered lists, caches one random pick per mode and resolves colors.
 * resolveColor picks a day, night or overlay color map from the mode and nightModeEnabled, then
 * falls back to the theme's own map.
 */
package app.theme2

import app.theme.ThemeColorProvider
import app.theme3.CustomTheme
import app.theme3.PresetTheme
import app.theme3.ValleyNightTheme
import app.theme3.VipReaderTheme
import com.teltavik.reader.main.data.theme.BlReaderThemeType
import com.teltavik.reader.main.di.AppProvider

object ThemeRegistry {
    // 主题注册表
    private val themes = mutableMapOf<Int, ReaderTheme>()
    // 晚间主题颜色
    @Suppress("UNCHECKED_CAST") private val nightColors = lazy(ThemeColorProvider(18) as () -> Map<Int, Int>)
    // 缓存日间模式随机主题
    private var dayTheme: ReaderTheme? = null
    // 缓存夜间模式随机主题
    private var nightTheme: ReaderTheme? = null
    // 是否启用晚间模式
    @Volatile
    var nightModeEnabled: Boolean = false
    // The reader's night theme applied to the app: the same flag
    var applyReaderNightTheme: Boolean
        get() = nightModeEnabled
        set(value) { nightModeEnabled = value }
    // 日间主题颜色
    @Suppress("UNCHECKED_CAST") val dayColors = lazy(ThemeColorProvider(17) as () -> Map<Int, Int>)

    /**
     * A theme registered later replaces any earlier one with the same themeId. nightModeEnabled is
     * read last, once, from the theme manager.
     */
    init {
        registerTheme(SolidColorTheme(0))
        registerTheme(PresetBackgroundTheme(0))
        registerTheme(SolidColorTheme(1))
        registerTheme(PresetBackgroundTheme(1))

        registerTheme(NightTheme(2))
        registerTheme(NightTheme(0))
        registerTheme(NightTheme(1))

        registerTheme(PresetTheme(6))
        registerTheme(PresetTheme(2))
        registerTheme(PresetTheme(5))
        registerTheme(PresetTheme(3))
        registerTheme(PresetTheme(0))
        registerTheme(PresetTheme(4))
        registerTheme(PresetTheme(1))

        registerTheme(ValleyNightTheme())

        registerTheme(app.theme3.VipReaderTheme(1))
        registerTheme(app.theme3.VipReaderTheme(2))
        registerTheme(app.theme3.VipReaderTheme(0))

        registerTheme(app.theme3.CustomTheme(10008, "", false))
        registerTheme(app.theme3.CustomTheme(10009, "", true))
        /**
         * 晚间间强开状态初始化
         */
        nightModeEnabled = AppProvider.getThemeManager().isApplyReaderNightTheme()
    }

    fun getThemeById(themeId: Int): ReaderTheme {
        // Falls back to the theme with id 10002 and then to the first registered value; it throws
        // only if the map is empty.
        return themes[themeId] ?: themes[10002] ?: themes.values.first()
    }

    fun getValidThemesByDarkMode(darkMode: Boolean?): List<ReaderTheme> {
        // Keeps themes that are VIP-downloaded or custom and whose darkMode equals the argument,
        // so a null argument matches only themes with a null darkMode.
        return themes.filterValues { it.isVipDownloaded() || it.isCustom() }
            .filterValues { it.darkMode == darkMode }
            .toList()
            .map { it.second }
    }

    fun pickRandomTheme(darkMode: Boolean): ReaderTheme {
        return if (darkMode) {
            // The first pick per mode is cached for the object's lifetime. The extra filter drops
            // custom-only themes, and random() throws NoSuchElementException when none remain.
            nightTheme ?: getValidThemesByDarkMode(true).filter { it.isVipDownloaded() }.random().also { nightTheme = it }
        } else {
            dayTheme ?: getValidThemesByDarkMode(false).filter { it.isVipDownloaded() }.random().also { dayTheme = it }
        }
    }

    @JvmStatic
    fun getNightColors(): Map<Int, Int> = getNightTheme()
    fun findTheme(themeId: Int): ReaderTheme = getThemeById(themeId)
    fun getNightTheme(): Map<Int, Int> {
        return nightColors.value
    }

    fun getDefaultThemes(): List<ReaderTheme> {
        return themes.filterValues {
            it.getThemeType() == BlReaderThemeType.THEME_DEFAULT
        }.values.toList()
    }

    fun registerTheme(theme: ReaderTheme) {
        themes[theme.themeId] = theme
    }

    fun resolveColor(darkMode: Boolean, theme: ReaderTheme?, attrRes: Int): Int {
        val colorMap = when {
            theme == null -> {
                if (darkMode) getNightTheme() else dayColors.value
            }
            darkMode -> {
                // Example: with dark mode, a theme and nightModeEnabled true, a null
                // getOverlayColors gives the night map. With the flag false, the night map is used
                // whatever the overlays are.
                if (nightModeEnabled) theme.getOverlayColors() ?: getNightTheme() else getNightTheme()
            }
            else -> dayColors.value
        }
        // Lookup order is the chosen map, then the theme's own map, then attrRes itself, so an
        // attribute missing from both maps comes back unchanged.
        return (colorMap[attrRes] ?: theme?.getColorMap()?.get(attrRes) ?: attrRes) as Int
    }
}
