/*
 * dp to pixels; hands on to util.DimenUtils.
 */
package units

object DpUtils {

    @JvmStatic
    fun toPx(value: Number): Int = util.DimenUtils.dpToPx(value)
}
