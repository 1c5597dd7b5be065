/*
 * Supplies two light solid-color themes chosen by variant, 1 versus any other value, each with its
 * own id, name and color provider. Background path and image URL are not overridden, so the base
 * behavior applies.
 */
package app.theme2

import app.theme.ThemeColorProvider
import com.teltavik.reader.main.data.theme.BlReaderThemeType

/**
 * SolidColorTheme - 纯色背景主题
 * 用于处理纯色背景的主题（如白色、绿色等）
 */
class SolidColorTheme(val variant: Int) : ReaderTheme(
    themeId = if (variant == 1) 
                10003 
             else 
                10001,
    themeName = if (variant == 1) 
                "绿色" 
             else 
                "白色",
    darkMode = false
) {
    
    val colors by lazy(
        if (variant == 1) {
            ThemeColorProvider(9)
        } else {
            ThemeColorProvider(8)
        }
    )
    
    // 主题类型
    private val themeType: BlReaderThemeType = BlReaderThemeType.THEME_DEFAULT
    
    override fun getThemeType(): BlReaderThemeType {
        return themeType
    }
    
    override fun getColorMap(): Map<*, *> {
        return colors as Map<*, *>
    }
}
