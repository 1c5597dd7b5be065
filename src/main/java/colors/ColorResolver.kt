/*
 * Colour resources as colour values; the same as color.ColorResolver.
 */
package colors

import android.content.Context

object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = color.ColorResolver.getColor(context, id)

    @JvmStatic
    fun resolveColor(context: Context, id: Int): Int = color.ColorResolver.getColor(context, id)
}
