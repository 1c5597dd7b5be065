/*
 * Reads a colour resource for the context's theme.
 */
package q1

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResolver {

    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    fun resolve(context: Context, colorRes: Int): Int = getColor(context, colorRes)
}
