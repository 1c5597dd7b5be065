/*
 * Confirmation texts as they are shown; hands on to text.StringUtils.
 */
package util

object StringUtils {

    @JvmStatic
    fun toDisplayText(value: String?): String = text.StringUtils.convert(value)
}
