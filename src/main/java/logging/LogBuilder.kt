/*
 * Builds log lines and short display texts from parts.
 */
package logging

import android.widget.TextView

object LogBuilder {
    @JvmStatic
    fun builderOf(vararg parts: Any?): StringBuilder {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder
    }

    @JvmStatic
    fun concat(vararg parts: Any?): String = builderOf(*parts).toString()

    @JvmStatic
    fun prefixed(value: Any?, prefix: String): String = prefix + value

    @JvmStatic
    fun build(value: Any?, prefix: String): String = prefix + value

    @JvmStatic
    fun setConcatText(first: String?, second: String?, view: TextView) {
        view.text = concat(first, second)
    }

    /** The count in front of its label, for example "3" and "books updated". */
    @JvmStatic
    fun formatCount(count: Int, label: String): String = "$count $label"
}
