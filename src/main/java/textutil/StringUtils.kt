/*
 * Text shown to the user; hands on to text.StringUtils.
 */
package textutil

import android.widget.TextView

object StringUtils {

    @JvmStatic
    fun localize(value: String?): String = text.StringUtils.convert(value)
}

fun String?.toDisplayText(): String = text.StringUtils.convert(this)

/** Shows a button's label with a progress suffix (for example "post" + "ing…") while it works. */
fun setLoadingText(label: String?, suffix: String?, view: TextView?) {
    view?.text = text.StringUtils.convert((label ?: "") + (suffix ?: ""))
}
