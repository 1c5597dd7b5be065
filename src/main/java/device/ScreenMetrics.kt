/*
 * Converts between density-independent and pixel units and reports the display size, all read from
 * the current Resources display metrics.
 */
package device

import android.content.Context
import android.content.res.Resources

class ScreenMetrics(@JvmField val context: Context) {
    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

    fun dpToPx(dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which truncates to 26 px.
        return (dp * scale + 0.5f).toInt()
    }

    fun dp2px(dp: Float): Int = dpToPx(dp)

    fun pxToDp(px: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (px / scale + 0.5f).toInt()
    }

    companion object {
        @JvmStatic
        fun dpToPixels(resources: Resources, dp: Float): Int {
            val scale = resources.displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }
    }
}
