/*
 * Relative layout whose background follows an integer VIP style read from layout attributes, night
 * mode and the shared VIP flag. The constructor reads the style once and calls tint, which runs
 * after the parent's tint on each call. Style 0 sets a plain color, styles 1 and 2 pick rounded
 * drawables, and every other value, including the missing-attribute default, becomes a button
 * background with a click effect.
 */
package com.teltavik.reader.main.mvvm.payment.ui

import android.content.Context
import android.util.AttributeSet
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout
import com.teltavik.reader.main.di.AppProvider
import app.resources.ids.StyleableIds
import app.core.ThemeManager

class BlThemeVipRelativeLayout(
    context: Context, attrs: AttributeSet?
) : BlThemeRelativeLayout(context, attrs, 0) {

    /**
     * -1 when the attribute is missing; like any unlisted value it takes the button branch.
     */
    private var vipStyle = -1

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, StyleableIds.VipRelativeLayout, 0, 0)
        try {
            vipStyle = typedArray.getInt(0, -1)
        } finally {
            typedArray.recycle()
        }
        tint()
    }

    override fun tint() {
        super.tint()
        if (isInEditMode) return
        // isNight mirrors the theme manager's isDayNightMode flag, read fresh on each tint.
        val isNight = if ((CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()) {
            true
        } else {
            false
        }
        when (vipStyle) {
            // Style 0 ignores VIP status and chooses only by mode.
            0 -> {
                if (isNight) {
                    setBackgroundResource(R.color.theme_night_color_vip_background)
                } else {
                    setBackgroundResource(R.color.general_color_white)
                }
            }
            1 -> {
                // Night is checked first, so VIP status only matters in day mode; for example a
                // VIP user at night gets the night drawable.
                if (isNight) {
                    setBackgroundResource(R.drawable.bl_vip_theme_background_pop_bar_night_top_16dp)
                } else if (isVipUser) {
                    setBackgroundResource(R.drawable.bl_vip_after_background_pop_bar_day_top_16dp)
                } else {
                    setBackgroundResource(R.drawable.bl_vip_before_background_pop_bar_day_top_16dp)
                }
            }
            2 -> {
                if (isNight) {
                    setBackgroundResource(R.drawable.bl_vip_theme_background_pop_bar_night_8dp)
                } else if (isVipUser) {
                    setBackgroundResource(R.drawable.bl_vip_after_background_pop_bar_day_8dp)
                } else {
                    setBackgroundResource(R.drawable.bl_vip_before_background_pop_bar_day_8dp)
                }
            }

            else -> {
                if (isNight) {
                    setBackgroundResource(R.drawable.bl_vip_theme_button_night_100dp)
                } else if (isVipUser) {
                    setBackgroundResource(R.drawable.bl_vip_after_button_day_100dp)
                } else {
                    setBackgroundResource(R.drawable.bl_vip_before_button_day_100dp)
                }
                // Only this branch turns the click effect on; styles 0 to 2 keep whatever the
                // parent set.
                setClickEffectEnabled(true)
            }
        }
    }

    companion object {
        /**
         * Shared across instances and read from the user manager when the class loads; views
         * change only after this is set and tint runs again.
         */
        @Volatile
        var isVipUser = AppProvider.getUserManager().isVip()
    }

}
