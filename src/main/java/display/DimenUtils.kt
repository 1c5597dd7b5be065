/*
 * dp to pixels; the same conversion as dimen.DimenUtils.
 */
package display

object DimenUtils {
    @JvmStatic
    fun dp2px(dp: Int): Int = dimen.DimenUtils.dpToPx(dp)
}
