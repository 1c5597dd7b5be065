/*
 * Display text and search keywords; hands on to text.StringUtils.
 */
package strings

object StringUtils {

    /** The text as it is shown (traditional Chinese when the app uses it); null shows as "". */
    fun orEmpty(value: String?): String = text.StringUtils.convert(value)

    fun toDisplayText(value: String?): String = text.StringUtils.convert(value)

    fun normalizeKeyword(keyword: String?): String = text.StringUtils.toKeyword(keyword?.trim())
}
