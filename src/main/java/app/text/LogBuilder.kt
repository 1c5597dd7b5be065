/*
 * Puts a label followed by its value into a text view.
 */
package app.text

import android.widget.TextView

object LogBuilder {
    @JvmStatic
    fun setFormattedText(label: String?, value: String?, view: TextView) {
        view.text = (label ?: "") + (value ?: "")
    }
}
