/*
 * Reads a colour resource as a colour value for the context's theme.
 */
package color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun resolveColor(context: Context, @ColorRes id: Int): Int = getColor(context, id)
}
