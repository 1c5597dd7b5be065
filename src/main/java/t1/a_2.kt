/*
 * Colour calls made through this name, handed on to AndroidX ColorUtils.
 */
package t1

import androidx.core.graphics.ColorUtils

object a_2 {

    /** The colour with its alpha replaced by `alpha` (0..255). */
    @JvmStatic
    fun e(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
