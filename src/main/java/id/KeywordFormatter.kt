/*
 * Search keywords: requests carry the simplified form of what the user typed, the search box
 * shows it in the user's script.
 */
package id

import com.teltavik.reader.common.common.CommonProvider

object KeywordFormatter {
    @JvmStatic
    fun toSearchKeyword(text: String?): String =
        if (text.isNullOrEmpty()) "" else CommonProvider.getAppStateManager().toSimplified(text)

    @JvmStatic
    fun toDisplayText(text: String?): String = StringUtils.toDisplayText(text)
}
