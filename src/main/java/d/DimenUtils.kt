/*
 * dp to pixels; the same conversion as dimen.DimenUtils.
 */
package d

object DimenUtils {
    @JvmStatic
    fun dp(dp: Int): Int = dimen.DimenUtils.dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dimen.DimenUtils.dpToPx(dp)
}
