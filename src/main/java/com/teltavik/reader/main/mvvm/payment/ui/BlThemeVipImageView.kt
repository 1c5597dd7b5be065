/*
 * Image view whose drawable or tint follows an integer VIP style read from layout attributes,
 * combined with night mode, the shared VIP flag and, for style 3, a selected state. The
 * constructor reads the style once and then calls tint. setItemSelected and any later tint call
 * rerun the same branching, always after the parent's own tinting. Each style sets a tint list,
 * swaps the drawable, or, for unlisted values, applies a color filter.
 */
package com.teltavik.reader.main.mvvm.payment.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import colors.ColorResolver
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView
import com.teltavik.reader.main.di.AppProvider
import app.resources.ids.StyleableIds
import app.core.ThemeManager

class BlThemeVipImageView(
    context: Context, attrs: AttributeSet?
) : BlThemeImageView(context, attrs, 0) {

    /**
     * Read from index 0 of the VipImageView attributes; -1 when the attribute is absent, which
     * falls to the else branch of tint.
     */
    private var vipStyle = -1

    /**
     * Only style 3 reads this, to choose the checked or unchecked icon.
     */
    private var itemSelected = false

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, StyleableIds.VipImageView, 0, 0)
        try {
            vipStyle = typedArray.getInt(0, -1)
        } finally {
            // Recycled in finally so the typed array is returned even if reading throws.
            typedArray.recycle()
        }
        // Tint runs here because vipStyle is only known after the attributes are read.
        tint()
    }

    fun setItemSelected(itemSelected: Boolean) {
        this.itemSelected = itemSelected
        tint()
    }

    override fun tint() {
        super.tint()
        // In the layout editor only the parent's tint applies and the provider lookups below are
        // skipped.
        if (isInEditMode) return
        // isNight mirrors the theme manager's isDayNightMode flag and is checked fresh on every
        // tint call.
        val isNight = if ((CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()) {
            true
        } else {
            false
        }
        when (vipStyle) {
            0 -> {
                // Style 0 ignores night mode and depends only on the VIP flag.
                if (isVipUser) {
                    setImageTintList(R.color.night_color_text_primary)
                } else {
                    setImageTintList(R.color.theme_color_text_primary)
                }
            }

            2 -> {
                //vip 开通弹窗 背景
                if (isNight) {
                    setImageResource(R.drawable.bl_vip_bg_dialog_header_night)
                } else {
                    // Resource 0 clears the drawable, so in day mode this style shows no image;
                    // style 8 does the same.
                    setImageResource(0)
                }
            }

            3 -> {
                //vip 开通弹窗 itemVip 选中状态
                if (itemSelected) {
                    setImageResource(R.drawable.bl_icon_vip_checked)
                } else {
                    setImageResource(R.drawable.bl_icon_vip_unchecked)
                }
            }

            4 -> {
                //角标
                if (isNight) {
                    setImageTintList(R.color.theme_night_color_vip_pop_bar_tag)
                } else if (isVipUser) {
                    setImageTintList(R.color.day_color_vip_after_mask)
                } else {
                    setImageTintList(R.color.day_color_vip_before_mask)
                }
            }

            5 -> {
                if (isNight) {
                    setImageTintList(R.color.theme_night_color_vip_icon)
                } else if (isVipUser) {
                    setImageTintList(R.color.day_color_vip_after_icon)
                } else {
                    setImageTintList(R.color.day_color_vip_before_icon)
                }
            }

            6 -> {
                if (isNight) {
                    setImageTintList(R.color.theme_color_text_primary)
                } else {
                    setImageTintList(R.color.day_color_text_primary)
                }
            }

            7 -> {
                //vip 开通弹窗 背景
                if (isNight) {
                    setImageResource(R.drawable.bl_vip_bg_dialog_header_night)
                } else if (isVipUser) {
                    setImageResource(R.drawable.bl_vip_bg_dialog_header_opened)
                } else {
                    setImageResource(R.drawable.bl_vip_bg_dialog_header)
                }
            }

            8 -> {
                //vip 开通弹窗 背景 线
                if (isNight) {
                    setImageResource(R.drawable.bl_vip_bg_line)
                } else {
                    setImageResource(0)
                }
            }

            9 -> {
                // Style 9 uses one tint whatever the mode or VIP status.
                setImageTintList(R.color.vip_dialog_text_color_primary)
            }

            else -> {
                // Reached for -1 and any unlisted style; unlike the other branches it sets a color
                // filter, whose SRC_IN mode keeps the image's shape but replaces its colors with
                // the resolved one.
                val color = if (isNight) R.color.night_color_pop_bar else R.color.day_color_background_secondary
                colorFilter = PorterDuffColorFilter(
                    ColorResolver.resolveColor(getContext(), color),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    companion object {

        /**
         * Shared by every instance and set from the user manager when the class is first loaded;
         * nothing in this class writes it afterwards, so a change in VIP status shows only once
         * this field is set and tint runs again.
         */
        @Volatile
        var isVipUser = AppProvider.getUserManager().isVip()
    }

}
