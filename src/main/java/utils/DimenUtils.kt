/*
 * dp to pixels (hands on to util.DimenUtils), and a count shown with its unit in a separate view.
 */
package utils

import android.widget.TextView

object DimenUtils {

    @JvmStatic
    fun dp2px(dp: Number): Int = util.DimenUtils.dpToPx(dp)

    /** Puts the unit on its view and returns the count's text. */
    @JvmStatic
    fun formatCount(count: Number, unitView: TextView?, unit: String?): String {
        unitView?.text = text.StringUtils.convert(unit)
        return count.toString()
    }
}
