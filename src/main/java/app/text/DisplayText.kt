/*
 * Kotlin form of StringUtils.toDisplayText: the text in the app's script.
 */
package app.text

fun String?.toDisplayText(): String = StringUtils.toDisplayText(this)
