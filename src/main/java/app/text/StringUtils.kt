/*
 * Text shown to the user, put into the app's script; hands on to id.StringUtils.
 */
package app.text

object StringUtils {
    @JvmStatic
    fun convert(text: String?): String = id.StringUtils.convert(text)

    @JvmStatic
    fun localize(text: String?): String = convert(text)

    @JvmStatic
    fun toDisplayText(text: String?): String = convert(text)

    @JvmStatic
    fun toTipText(text: String?): String = convert(text)

    @JvmStatic
    fun nullToEmpty(text: String?): String = id.StringUtils.nullToEmpty(text)
}
