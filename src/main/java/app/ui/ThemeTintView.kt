/*
 * Recolors a BaseView to the current theme each time tint() runs: the theme manager's third-level
 * text color goes to the text view and colorTinter, then backgroundType picks the background.
 */
package app.ui

import android.content.Context
import compat.ColorResolver
import app.core.ThemeManager
import app.drawable.TintManager
import app.tint.ThemeAppearanceHolder
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import widget.BaseView

class ThemeTintView(context: Context) : BaseView(context), ThemeAppearanceHolder {

    // 2 = pop bar color, 3 = transparent, any other non-negative value = theme background;
    // null or negative leaves the background untouched.
    @JvmField
    var backgroundType: Int? = null

    override fun getThemeAppearance(): Int? =
        null
    override fun setThemeAppearance(value: Int?) {}

    override fun tint() {
        // A local copy of the mutable nullable field lets the checks below smart-cast it to Int.
        val backgroundType = backgroundType
        val secondaryTextColor = (CommonProvider.getThemeManager() as ThemeManager).getThemeTextThirdly()

        textView?.setTextColor(secondaryTextColor)

        colorTinter.setTintColor(secondaryTextColor)

        if (backgroundType != null && backgroundType >= 0) {
            // For example, 5 reaches the else branch and gets theme_color_background. The pop bar
            // and background colors resolve with the theme manager's context, and the transparent
            // one with the view's own.
            when (backgroundType) {
                2 -> {
                    val themeManager = CommonProvider.getThemeManager() as ThemeManager
                    this.setBackgroundColor(TintManager.getThemeColor(R.color.theme_color_pop_bar,
                        themeManager.context))
                }

                3 -> {
                    this.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.general_color_transparent))
                }

                else -> {
                    val themeManager = CommonProvider.getThemeManager() as ThemeManager
                    this.setBackgroundColor(TintManager.getThemeColor(R.color.theme_color_background,
                        themeManager.context))
                }
            }
        }
    }
}
