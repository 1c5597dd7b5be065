/*
 * Reads a colour resource for a context; hands on to q1.ColorResolver.
 */
package res

import android.content.Context

object ColorResolver {

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = q1.ColorResolver.getColor(context, colorRes)
}
