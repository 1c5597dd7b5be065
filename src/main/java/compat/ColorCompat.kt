/*
 * Colour resources as colour values; the same as color.ColorResolver.
 */
package compat

import android.content.Context

object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = color.ColorResolver.getColor(context, id)
}
