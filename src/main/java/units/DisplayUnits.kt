/*
 * dp to pixels; hands on to util.DimenUtils.
 */
package units

object DisplayUnits {

    fun dp(value: Number): Int = util.DimenUtils.dpToPx(value)
}
