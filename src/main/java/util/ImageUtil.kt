/*
 * dp to pixels; hands on to DimenUtils.
 */
package util

object ImageUtil {

    @JvmStatic
    fun dp2px(dp: Number): Int = DimenUtils.dpToPx(dp)
}
