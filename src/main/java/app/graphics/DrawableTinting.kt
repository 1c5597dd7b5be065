/*
 * Tints a drawable on every API level (DrawableCompat).
 */
package app.graphics

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTinting {
    /**
     * A null tint removes the drawable's tint list; DrawableCompat hands the call on to the
     * drawable's own setTintList.
     */
    @JvmStatic
    fun setTintList(drawable: Drawable, tint: ColorStateList?) = DrawableCompat.setTintList(drawable, tint)

    /**
     * The mode sets how the tint colour blends with the drawable's pixels.
     */
    @JvmStatic
    fun setTintMode(drawable: Drawable, mode: PorterDuff.Mode) = DrawableCompat.setTintMode(drawable, mode)
}
