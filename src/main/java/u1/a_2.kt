/*
 * Drawable calls made through this name: theme, hotspot, tint list and tint mode, handed on to
 * AndroidX DrawableCompat.
 */
package u1

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object a_2 {

    @JvmStatic
    fun a(drawable: Drawable, theme: Resources.Theme) = DrawableCompat.applyTheme(drawable, theme)

    @JvmStatic
    fun e(drawable: Drawable, x: Float, y: Float) = DrawableCompat.setHotspot(drawable, x, y)

    @JvmStatic
    fun f(drawable: Drawable, left: Int, top: Int, right: Int, bottom: Int) =
        DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom)

    @JvmStatic
    fun h(drawable: Drawable, tint: ColorStateList?) = DrawableCompat.setTintList(drawable, tint)

    @JvmStatic
    fun i(drawable: Drawable, mode: PorterDuff.Mode?) {
        // With a null mode DrawableCompat is not called at all, so the drawable keeps whatever
        // tint mode it already had.
        if (mode != null) DrawableCompat.setTintMode(drawable, mode)
    }
}
