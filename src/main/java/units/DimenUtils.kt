/*
 * dp to pixels; hands on to util.DimenUtils.
 */
package units

object DimenUtils {

    @JvmStatic
    fun dp(value: Number): Int = util.DimenUtils.dpToPx(value)
}
