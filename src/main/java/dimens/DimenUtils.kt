/*
 * dp to pixels; the same conversion as dimen.DimenUtils.
 */
package dimens

object DimenUtils {
    @JvmStatic
    fun dp(dp: Int): Int = dimen.DimenUtils.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dimen.DimenUtils.dpToPx(dp)

    @JvmStatic
    fun getDimen(dp: Int): Int = dimen.DimenUtils.dpToPx(dp)
}
