/*
 * Ad texts as they are shown; hands on to StringUtils.
 */
package text

object DisplayText {

    @JvmStatic
    fun of(value: String?): String = StringUtils.convert(value)
}
