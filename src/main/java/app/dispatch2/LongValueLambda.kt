/*
 * Wraps a fixed Long as a one-argument callback whose kind decides how the value is applied:
 * stored in preferences, used to copy a comment state, or forwarded to a helper.
 */
package app.dispatch2

import androidx.datastore.preferences.core.MutablePreferences
import com.inmobi.media.b8_2
import com.inmobi.media.r_2
import com.teltavik.reader.main.mvvm.drama.data.DramaChapterCommentState
import daily.DailyKeyFormatter

class LongValueLambda(val value: Long, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> r_2.a(value, receiver as b8_2)
        1 -> {
            receiver as MutablePreferences
            // Writes the value in place and returns null.
            receiver[DailyKeyFormatter.VALUE_KEY] = value
            null
        }
        else -> (receiver as DramaChapterCommentState).copy(
            isLoading = false,
            lastUpdatedAt = value
        )
    }
}
