/*
 * A label followed by its value on one text view, such as a reading position after "read to:".
 */
package spans

import android.widget.TextView

object TextSpans {

    @JvmStatic
    fun setLabeledText(label: String?, value: String?, view: TextView?) {
        view?.text = (label ?: "") + (value ?: "")
    }
}
