/*
 * Text shown to the user, put into the app's script; hands on to id.StringUtils.
 */
package app.util

object StringUtils {
    @JvmStatic
    fun convert(text: String?): String = id.StringUtils.convert(text)

    @JvmStatic
    fun localize(text: String?): String = convert(text)

    @JvmStatic
    fun formatText(text: String?): String = convert(text)

    @JvmStatic
    fun toDisplayText(text: String?): String = convert(text)
}
