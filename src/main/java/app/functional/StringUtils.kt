/*
 * Text shown to the user, put into the app's script; hands on to id.StringUtils.
 */
package app.functional

object StringUtils {
    @JvmStatic
    fun translate(text: String?): String = id.StringUtils.convert(text)
}
