/*
 * A SwitchCompat whose thumb and track drawables follow the app theme: one SwitchTintHelper keeps
 * the thumb (StyleableIds.styleableAh) and one the track (StyleableIds.styleableAj), each reading and
 * writing its drawable through a DrawableSlot on this switch.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.datastore.preferences.protobuf.q1_2
import app.resources.ids.StyleableIds
import app.tint.DrawableSlot
import app.tint.SwitchTintHelper
import app.tint.ThemeAppearanceHolder

class BlThemeSwitchCompat(context: Context, attrs: AttributeSet?) :
    SwitchCompat(context, attrs), ThemeAppearanceHolder {

    private var thumbTint: SwitchTintHelper? = null
    private var trackTint: SwitchTintHelper? = null
    private var appearance: Int? = null

    init {
        if (!isInEditMode) {
            val cache = q1_2.g(context)
            thumbTint = SwitchTintHelper(this, cache, StyleableIds.styleableAh, object : DrawableSlot {
                override fun getDrawable(): Drawable? = thumbDrawable
                override fun setDrawable(drawable: Drawable?) { thumbDrawable = drawable }
            })
            thumbTint?.loadFromAttributes(attrs)
            trackTint = SwitchTintHelper(this, cache, StyleableIds.styleableAj, object : DrawableSlot {
                override fun getDrawable(): Drawable? = trackDrawable
                override fun setDrawable(drawable: Drawable?) { trackDrawable = drawable }
            })
            trackTint?.loadFromAttributes(attrs)
        }
    }

    override fun getThemeAppearance(): Int? = appearance

    override fun setThemeAppearance(num: Int?) {
        appearance = num
        tint()
    }

    override fun tint() {
        // A helper without a drawable resource would hand on null and drop the default drawable.
        thumbTint?.takeIf { it.drawableResId != 0 }?.refreshDrawable()
        trackTint?.takeIf { it.drawableResId != 0 }?.refreshDrawable()
    }
}
