/*
 * Kotlin form of StringUtils.convert: "充值成功".text is the text in the app's script.
 */
package app.util

val String.text: String
    get() = StringUtils.convert(this)
