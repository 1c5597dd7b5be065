/*
 * dp to pixels; hands on to util.DimenUtils.
 */
package app.util

object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Float): Int = util.DimenUtils.dpToPx(dp)
}
