/*
 * Joins a value and a text into one line, such as a count and its unit.
 */
package text

object StringConcat {

    @JvmStatic
    fun concat(value: Any?, text: Any?): String = value.toString() + text
}
