/*
 * Colour resources as colour values; the same as color.ColorResolver.
 */
package app.color

import android.content.Context

object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = color.ColorResolver.getColor(context, id)
}
