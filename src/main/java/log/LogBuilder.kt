/*
 * Builds texts from parts; the same as logging.LogBuilder.
 */
package log

import android.widget.TextView

object LogBuilder {
    @JvmStatic
    fun concat(vararg parts: Any?): String = logging.LogBuilder.concat(*parts)

    /** Shows an amount with its unit, for example "-12.50" and "元". */
    @JvmStatic
    fun setAmountText(amount: String?, unit: String, view: TextView) {
        view.text = concat(amount, unit)
    }
}
