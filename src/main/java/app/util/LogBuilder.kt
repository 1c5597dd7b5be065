/*
 * Puts two pieces of text, one after the other, into a text view.
 */
package app.util

import android.widget.TextView

object LogBuilder {
    @JvmStatic
    fun setJoinedText(first: String?, second: String?, view: TextView) {
        view.text = (first ?: "") + (second ?: "")
    }
}
