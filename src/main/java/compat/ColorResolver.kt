/*
 * Colour resources and system services read through ContextCompat.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResolver {
    /**
     * Delegates to the same-named object in package color; only getSystemService below reaches
     * ContextCompat itself.
     */
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = color.ColorResolver.getColor(context, id)

    /**
     * Null when no service of that class exists.
     */
    @JvmStatic
    fun <T : Any> getSystemService(context: Context, serviceClass: Class<T>): T? =
        ContextCompat.getSystemService(context, serviceClass)
}
