/*
 * Picks a shadow background for a book cover from its corner-style attribute: 1 uses the 4dp
 * shadow, 2 uses the 6dp shadow, and any other value clears the background. The attribute is read
 * once during construction.
 */
package com.teltavik.reader.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.teltavik.reader.bl.R
import app.resources.ids.StyleableIds

class BlBookCoverShadowLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    init {
        val ta = context.theme.obtainStyledAttributes(attrs, StyleableIds.BlBookCoverShadowLayout, 0, 0)
        val cornerStyle = try {
            ta.getInt(0, 0)
        } finally {
            ta.recycle()
        }
        if (cornerStyle == 1) {
            setBackgroundResource(R.drawable.bl_common_book_cover_shadow_4dp)
        } else if (cornerStyle == 2) {
            setBackgroundResource(R.drawable.bl_common_book_cover_shadow_6dp)
        } else {
            background = null
        }
    }
}
