/*
 * Formats a date for lists; hands on to time.TimeFormatter.
 */
package util

import java.util.Date

object DateFormatter {

    @JvmStatic
    fun format(date: Date): String = time.TimeFormatter.format(date.time)
}
