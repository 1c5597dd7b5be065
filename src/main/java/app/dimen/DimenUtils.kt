/*
 * dp to pixels; hands on to util.DimenUtils.
 */
package app.dimen

object DimenUtils {
    @JvmStatic
    fun dp(dp: Number): Int = util.DimenUtils.dpToPx(dp)
}
