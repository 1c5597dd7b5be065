/*
 * Text view whose text color, and for style 2 also its background, follows an integer VIP style
 * read from layout attributes, night mode and the shared VIP flag. The constructor reads the style
 * once and calls tint, which always runs the parent's tint first. Styles differ in which inputs
 * they use: style 0 uses only VIP status, styles 4 to 6 use only the mode, and the rest use both
 * with night checked first.
 */
package com.teltavik.reader.main.mvvm.payment.ui

import android.content.Context
import android.util.AttributeSet
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView
import com.teltavik.reader.main.di.AppProvider
import app.resources.ids.StyleableIds
import app.core.ThemeManager

class BlThemeVipTextView(
    context: Context, attrs: AttributeSet?
) : BlThemeTextView(context, attrs, 0) {

    /**
     * -1 when the attribute is missing, which sends tint to the else branch.
     */
    private var vipStyle = -1

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, StyleableIds.VipTextView, 0, 0)
        try {
            vipStyle = typedArray.getInt(0, -1)
        } finally {
            // Recycled in finally so the typed array is released even if reading throws.
            typedArray.recycle()
        }
        tint()
    }

    override fun tint() {
        super.tint()
        if (isInEditMode) return
        // isNight mirrors the theme manager's isDayNightMode flag and is read on every tint call.
        val isNight = if ((CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()) {
            true
        } else {
            false
        }
        when (vipStyle) {
            0 -> {
                // Style 0 never looks at night mode, so a VIP user gets the same color day or
                // night.
                if (isVipUser) {
                    setTextColorById(R.color.night_color_text_primary)
                } else {
                    setTextColorById(R.color.theme_color_text_primary)
                }
            }
            1 -> {
                // Night wins over VIP status: a VIP user at night gets the night color, not the
                // VIP one.
                if (isNight) {
                    setTextColorById(R.color.theme_color_text_thirdly)
                } else if (isVipUser) {
                    setTextColorById(R.color.night_color_text_thirdly)
                } else {
                    setTextColorById(R.color.vip_text_color_thirdly)
                }
            }

            2 -> {
                //vip 开通弹窗 折扣角标
                if (isNight) {
                    // Background and text color are set together so the tag and its label always
                    // come from the same mode.
                    setBackgroundResource(R.drawable.bl_vip_theme_discount_tag_night)
                    setTextColorById(R.color.theme_night_color_vip_benefit_text)
                } else if (isVipUser) {
                    setBackgroundResource(R.drawable.bl_vip_after_discount_tag_day)
                    setTextColorById(R.color.day_color_vip_after_benefit_text)
                } else {
                    setBackgroundResource(R.drawable.bl_vip_before_discount_tag_day)
                    setTextColorById(R.color.day_color_vip_before_benefit_text)
                }
            }

            3 -> {
                if (isNight) {
                    setTextColorById(R.color.theme_color_text_primary)
                } else if (isVipUser) {
                    // In day mode VIP users get plain white text here, while the else branch gives
                    // them a different color.
                    setTextColorById(R.color.general_color_white)
                } else {
                    setTextColorById(R.color.vip_text_color_primary)
                }
            }

            4 ->{
                // Styles 4 to 6 ignore VIP status and differ only in which text level they use.
                if (isNight) {
                    setTextColorById(R.color.theme_color_text_primary)
                } else {
                    setTextColorById(R.color.day_color_text_primary)
                }
            }

            5 ->{
                if (isNight) {
                    setTextColorById(R.color.theme_color_text_thirdly)
                } else {
                    setTextColorById(R.color.day_color_text_thirdly)
                }
            }

            6 ->{
                if (isNight) {
                    setTextColorById(R.color.theme_color_text_secondary)
                } else {
                    setTextColorById(R.color.day_color_text_secondary)
                }
            }


            else -> {
                // Covers -1 and any unlisted style, with night mode checked before VIP status.
                if (isNight) {
                    setTextColorById(R.color.theme_color_text_primary)
                } else if (isVipUser) {
                    setTextColorById(R.color.night_color_text_primary)
                } else {
                    setTextColorById(R.color.vip_text_color_primary)
                }
            }
        }
    }

    companion object {

        /**
         * Shared across instances and read from the user manager when the class loads; nothing in
         * this class writes it afterwards, so colors change only after it is set and tint runs
         * again.
         */
        @Volatile
        var isVipUser = AppProvider.getUserManager().isVip()
    }

}
