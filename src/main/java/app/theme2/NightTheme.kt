/*
 * Supplies three dark themes chosen by variant: 1 and 2 pick their own id, name, color map and
 * overlay map, and every other value falls back to a third set. It is the only class here that
 * overrides getOverlayColors, so only night themes return overlay colors instead of null.
 */
package app.theme2

import app.theme.ThemeColorProvider
import com.teltavik.reader.main.data.theme.BlReaderThemeType

/**
 * NightTheme - 夜间模式主题
 * 用于处理夜间模式下的各种主题配色方案
 */
class NightTheme(val variant: Int) : ReaderTheme(
    themeId = when(variant) {
                1 -> 10007
                2 -> 10006
                else -> 10005
             },
    themeName = when(variant) {
                1 -> "夜间2"
                2 -> "黑色"
                else -> "夜间"
             },
    darkMode = true
) {
    
    val nightColors by lazy(
        when(variant) {
            1 -> ThemeColorProvider(12)
            2 -> ThemeColorProvider(14)
            else -> ThemeColorProvider(10)
        }
    )
    
    // Each variant takes its overlay colors from a different provider than its main colors.
    val overlayColors by lazy(
        when(variant) {
            1 -> ThemeColorProvider(13)
            2 -> ThemeColorProvider(15)
            else -> ThemeColorProvider(11)
        }
    )
    
    // 主题类型
    private val themeType: BlReaderThemeType = BlReaderThemeType.THEME_DEFAULT
    
    override fun getThemeType(): BlReaderThemeType {
        return themeType
    }
    
    override fun getColorMap(): Map<*, *> {
        return nightColors as Map<*, *>
    }
    
    /**
     * 获取覆盖层颜色映射表
     */
    override fun getOverlayColors(): Map<*, *>? {
        return overlayColors as Map<*, *>?
    }
}
