/*
 * Linear layout that sets one of two product-item background selectors from an integer VIP style
 * attribute. Style 0 and style 1 each set a background; -1 and any other value keep whatever the
 * parent's tint applied.
 */
package com.teltavik.reader.main.mvvm.payment.ui

import android.content.Context
import android.util.AttributeSet
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout
import com.teltavik.reader.main.di.AppProvider
import app.resources.ids.StyleableIds

class BlThemeVipLinearLayout(
    context: Context, attrs: AttributeSet?,
) : BlThemeLinearLayout(context, attrs, 0) {
    companion object {
        private val defaultStyle = 0

        @Volatile
        private var isVipUser = AppProvider.getUserManager().isVip()
    }

    private var vipStyle = -1

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, StyleableIds.VipLinearLayout, 0, 0)
        try {
            // -1 is the value when the attribute is missing.
            vipStyle = typedArray.getInt(0, -1)
        } finally {
            typedArray.recycle()
        }
        tint()
    }

    override fun tint() {
        super.tint()
        if (isInEditMode) return
        // Returns before any background is set, leaving the parent's result.
        if (vipStyle == -1) return
        if (vipStyle == defaultStyle) {
            setBackgroundResource(R.drawable.bl_vip_theme_selector_item_product_night)
        } else if (vipStyle == 1) {
            setBackgroundResource(R.drawable.bl_vip_theme_selector_item_product_night_1dp)
        }
    }
}
