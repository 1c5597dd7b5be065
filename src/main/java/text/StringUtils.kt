/*
 * Text shown to the user goes through here: it is put into traditional Chinese when the app's language
 * is traditional (the app state manager decides), and is left as it is otherwise. Search keywords go
 * the other way, into simplified, which is what the catalogue is written in.
 */
package text

import com.teltavik.reader.common.common.CommonProvider

object StringUtils {

    fun convert(text: String?): String = CommonProvider.getAppStateManager().toTraditional(text ?: "")

    fun translate(text: String?): String = convert(text)

    fun localize(text: String?): String = convert(text)

    fun format(text: String?): String = convert(text)

    fun formatText(text: String?): String = convert(text)

    fun toDisplayText(text: String?): String = convert(text)

    fun trimText(text: String?): String = convert(text?.trim())

    fun sanitize(text: String?): String = convert(text)

    fun toKeyword(text: String?): String = CommonProvider.getAppStateManager().toSimplified(text ?: "")
}
