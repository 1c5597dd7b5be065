/*
 * Tints a drawable with a colour state list.
 */
package tint

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTint {

    @JvmStatic
    fun setTintList(drawable: Drawable, list: ColorStateList?) = DrawableCompat.setTintList(drawable, list)
}
