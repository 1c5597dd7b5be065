/*
 * Text shown to the user, as an extension: the string as it is displayed (see StringUtils.convert).
 */
package text

fun String?.toDisplayText(): String = StringUtils.convert(this)

/** Dialog texts, converted for display as toDisplayText does. */
fun String?.htmlEncode(): String = StringUtils.convert(this)

/** Dialog and toast texts, converted for display as toDisplayText does. */
fun String?.fromHtmlString(): String = StringUtils.convert(this)
