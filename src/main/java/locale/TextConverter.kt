/*
 * Text for display in the user's script; the same conversion as id.StringUtils.
 */
package locale

object TextConverter {
    @JvmStatic
    fun convert(text: String?): String = id.StringUtils.convert(text)
}
