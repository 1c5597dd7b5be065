/*
 * A time in milliseconds as text in a given pattern.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    @JvmStatic
    fun longToString(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = longToString(time, pattern)
}
