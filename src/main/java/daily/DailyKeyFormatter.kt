/*
 * Day keys for per-day counters kept in DataStore preferences: a date set holds the day it was
 * last touched, as formatted here; COUNT_KEY holds how many sets are still current, VALUE_KEY a
 * stored number.
 */
package daily

import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyKeyFormatter {
    @JvmField
    val COUNT_KEY = longPreferencesKey("daily_count")

    @JvmField
    val VALUE_KEY = longPreferencesKey("daily_value")

    fun formatDate(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMillis))
}
