/*
 * Text shown to the user, put into the app's script; hands on to id.StringUtils.
 */
package app.i18n

object Strings {
    @JvmStatic
    fun localize(text: String?): String = id.StringUtils.convert(text)
}
