/*
 * Text for display in the user's script; the same conversion as id.StringUtils.
 */
package locale

object StringUtils {
    @JvmStatic
    fun localize(text: String?): String = id.StringUtils.convert(text)
}
