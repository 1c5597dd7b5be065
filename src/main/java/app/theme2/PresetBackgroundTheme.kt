/*
 * Supplies two light themes that use preset background images. Variant 1 gets one id, name, color
 * provider and image, and any other variant gets the other set. The background path is a bare file
 * name, so ReaderTheme.loadBackground reads it from the app's assets rather than from a file.
 */
package app.theme2

import app.theme.ThemeColorProvider
import com.teltavik.reader.main.data.theme.BlReaderThemeType

/**
 * PresetBackgroundTheme - 预置背景主题
 * 用于处理具有预置背景图片的主题（如粉色、牛皮等）
 */
class PresetBackgroundTheme(val variant: Int) : ReaderTheme(
    themeId = if (variant == 1) 
                10004 
             else 
                10002,
    themeName = if (variant == 1) 
                "粉色" 
             else 
                "牛皮",
    darkMode = false
) {
    
    val colors by lazy(
        if (variant == 1) {
            ThemeColorProvider(16)
        } else {
            ThemeColorProvider(7)
        }
    )
    
    override fun getColorMap(): Map<*, *> {
        return colors as Map<*, *>
    }
    
    // 预置背景图片文件名
    private val backgroundImage: String
        get() = if (variant == 1) "pink_mode_bg.webp" else "bg_style_yellow.webp"
        
    /**
     * This overrides the base path derived from the image URL, so the backgroundPath field is
     * never filled here.
     */
    override fun getBackgroundPath(): String {
        return backgroundImage
    }
    
    // 主题类型
    private val themeType: BlReaderThemeType = BlReaderThemeType.THEME_DEFAULT
    
    override fun getThemeType(): BlReaderThemeType {
        return themeType
    }
    
    // 不支持自动切换
    override fun isAutoSwitchable(): Boolean {
        return false
    }
}
