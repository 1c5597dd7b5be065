/*
 * Text for display in the user's script; the same conversion as id.StringUtils.
 */
package common

object StringUtils {
    @JvmStatic
    fun translate(text: String?): String = id.StringUtils.convert(text)
}
