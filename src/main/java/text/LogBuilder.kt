/*
 * Sets a label made of a base text and a suffix (such as a count) on a text view, converted for
 * display as all shown text is.
 */
package text

import android.widget.TextView

object LogBuilder {

    fun setJoinedText(base: String?, suffix: String?, view: TextView?) {
        view?.text = StringUtils.convert((base ?: "") + (suffix ?: ""))
    }

    fun applyTitle(base: String?, suffix: String?, view: TextView?) = setJoinedText(base, suffix, view)
}
