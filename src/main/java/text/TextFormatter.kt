/*
 * Messages as they are shown; hands on to StringUtils.
 */
package text

object TextFormatter {

    @JvmStatic
    fun format(value: String?): String = StringUtils.convert(value)
}
