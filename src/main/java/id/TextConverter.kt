/*
 * Converts text for display in the user's script; the same conversion as StringUtils.convert.
 */
package id

object TextConverter {
    @JvmStatic
    fun convert(text: String?): String = StringUtils.convert(text)
}
