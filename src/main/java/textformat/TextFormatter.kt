/*
 * Book texts as they are shown; hands on to text.StringUtils.
 */
package textformat

object TextFormatter {

    @JvmStatic
    fun format(value: String?): String = text.StringUtils.convert(value)
}
