/*
 * Text shown to the user, put into the app's script; hands on to id.StringUtils.
 */
package app.i18n

object TextConverter {
    @JvmStatic
    fun convert(text: String?): String = id.StringUtils.convert(text)
}
