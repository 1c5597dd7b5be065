/*
 * Text for display in the user's script; the same conversion as id.StringUtils.
 */
package i18n

object StringUtils {
    @JvmStatic
    fun localize(text: String?): String = id.StringUtils.convert(text)
}
