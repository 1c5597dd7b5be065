/*
 * Joins a label and a value into one line.
 */
package text

object Strings {

    @JvmStatic
    fun concat(label: String?, value: Any?): String = label + value
}
