/*
 * Reads a colour resource with the given context; hands on to util.ThemeColors.
 */
package theme

import android.content.Context

object ThemeColors {

    @JvmStatic
    fun getColor(colorRes: Int, context: Context): Int = util.ThemeColors.getColor(colorRes, context)
}
