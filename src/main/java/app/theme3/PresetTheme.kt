/*
 * Maps an integer variant to one fixed set of reader-theme settings: id, name, color map,
 * background image address, badge icon and experience level. Each value is picked from the
 * constructor's variant by parallel when blocks, so a new variant needs a branch in every block to
 * keep the rows lined up. Any variant outside 1..6, including 0, takes the else row everywhere.
 * The overrides only return these precomputed values, and the color map is resolved lazily on the
 * first getColorMap call.
 */
package app.theme3

import app.theme2.ReaderTheme
import app.theme.ThemeColorProvider
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.data.theme.BlReaderThemeType

class PresetTheme(
    private val variant: Int
) : ReaderTheme(
    themeId = when (variant) {
        /**
         * Variant 0, negative values and anything above 6 all land on else here and in every when
         * below, so they share one identity, image, icon and level.
         */
        1 -> 10018
        2 -> 10011
        3 -> 10012
        4 -> 10017
        5 -> 10016
        6 -> 10010
        else -> 10013
    },
    themeName = when (variant) {
        1 -> "猫影夕阳"
        2 -> "云上都市"
        3 -> "大漠沙丘"
        4 -> "踏青逐梦"
        5 -> "白雪物语"
        6 -> "烟雨江南"
        else -> "冉冉秋光"
    },
    darkMode = false
) {

    // The Lazy is chosen once at construction, so only the selected provider's body ever runs, and
    // only when getColorMap is first called; for example, variant 3 reads themeColorProvider25.
    private val colorMap: Lazy<Map<*, *>> = when (variant) {
        1 -> lazy { ThemeColorProvider(21)() as Map<*, *> }
        2 -> lazy { ThemeColorProvider(22)() as Map<*, *> }
        3 -> lazy { ThemeColorProvider(25)() as Map<*, *> }
        4 -> lazy { ThemeColorProvider(28)() as Map<*, *> }
        5 -> lazy { ThemeColorProvider(29)() as Map<*, *> }
        6 -> lazy { ThemeValueSupplier(0)() as Map<*, *> }
        else -> lazy { ThemeColorProvider(20)() as Map<*, *> }
    }

    companion object {
        private const val IMG_AUTUMN     = "http://api.novelapp.example/scdn/app/reading_background/autumn.webp"
        private const val IMG_CATSUNSET  = "http://api.novelapp.example/scdn/app/reading_background/catsunset.webp"
        private const val IMG_CITY       = "http://api.novelapp.example/scdn/app/reading_background/city.webp"
        private const val IMG_DUNE       = "http://api.novelapp.example/scdn/app/reading_background/dune.webp"
        private const val IMG_PURSUEDREAMS = "http://api.novelapp.example/scdn/app/reading_background/pursuedreams.webp"
        private const val IMG_SNOW       = "http://api.novelapp.example/scdn/app/reading_background/snow.webp"
        private const val IMG_SWORDSMAN  = "http://api.novelapp.example/scdn/app/reading_background/Swordsman.webp"
    }
    private val imageUrl: String = when (variant) {
        1 -> IMG_CATSUNSET
        2 -> IMG_CITY
        3 -> IMG_DUNE
        4 -> IMG_PURSUEDREAMS
        5 -> IMG_SNOW
        6 -> IMG_SWORDSMAN
        else -> IMG_AUTUMN
    }

    // Every preset reports THEME_VIP_DOWNLOADED whatever its variant.
    private val themeType: BlReaderThemeType = BlReaderThemeType.THEME_VIP_DOWNLOADED

    /** 各主题专属图标 */
    private val iconRes: Int = when (variant) {
        1 -> R.drawable.bl_icon_theme_catsunset
        2 -> R.drawable.bl_icon_theme_cloud
        3 -> R.drawable.bl_icon_theme_dune
        4 -> R.drawable.bl_icon_theme_pursuedreams
        5 -> R.drawable.bl_icon_theme_snow
        6 -> R.drawable.bl_icon_theme_swordsman
        else -> R.drawable.bl_icon_theme_autumn
    }


    // Per-variant level table, read only through the two overrides below, which split the variants
    // between two different getters.
    private val requiredExpLevel: Int = when (variant) {
        1 -> 30
        2 -> 8
        3 -> 4
        4 -> 40
        5 -> 2
        6 -> 1
        else -> 10
    }

    // Only variants 0, 1 and 4 return the table value here: variant 4 gives 40, and variant 0
    // takes the else row, giving 10. Every other variant uses the ReaderTheme value.
    override fun getRequiredExpLevel() = when (variant) {
        0 -> requiredExpLevel
        1 -> requiredExpLevel
        2 -> super.getRequiredExpLevel()
        3 -> super.getRequiredExpLevel()
        4 -> requiredExpLevel
        5 -> super.getRequiredExpLevel()
        6 -> super.getRequiredExpLevel()
        else -> super.getRequiredExpLevel()
    }

    // This is the complement of getRequiredExpLevel: variants 2, 3, 5 and 6 return their table
    // value as reward flags, so variant 5 returns 2. Variants 0, 1, 4 and out-of-range values use
    // the superclass value.
    override fun getRewardFlags(): Int = when (variant) {
        2 -> requiredExpLevel
        3 -> requiredExpLevel
        5 -> requiredExpLevel
        6 -> requiredExpLevel
        else -> super.getRewardFlags()
    }

    override fun getImageUrl(): String = imageUrl

    override fun getBadgeType(): Int = iconRes

    override fun getThemeType(): BlReaderThemeType = themeType

    // The first call runs the chosen provider lookup, and later calls return the same map.
    override fun getColorMap(): Map<*, *> = colorMap.value
}
