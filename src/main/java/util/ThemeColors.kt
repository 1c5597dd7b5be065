/*
 * Reads a colour resource with the given context (the theme manager's).
 */
package util

import android.content.Context
import androidx.core.content.ContextCompat

object ThemeColors {

    @JvmStatic
    fun getColor(colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)
}
