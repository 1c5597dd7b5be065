/*
 * Server time from HTTP Date headers: the per-thread date formats the parser reuses
 * (SimpleDateFormat is not thread-safe), the older header formats it falls back to, and the
 * offset between server time and the elapsed-time clock (server now = elapsedRealtime + offset).
 */
package app.time

import java.text.DateFormat

object ThreadLocalHolder {
    @JvmField
    val httpDateFormat = ThreadLocal<DateFormat?>()

    @JvmField
    val fallbackDateFormats = ThreadLocal<List<DateFormat>?>()

    @JvmField
    val fallbackPatterns = arrayOf(
        "EEE, dd MMM yyyy HH:mm:ss zzz",
        "EEEE, dd-MMM-yy HH:mm:ss zzz",
        "EEE MMM d HH:mm:ss yyyy",
        "EEE, dd-MMM-yyyy HH:mm:ss z",
        "EEE, dd MMM yyyy HH:mm:ss Z",
        "EEE, dd MMM yyyy HH:mm z"
    )

    @Volatile
    @JvmField
    var serverTimeOffset: Long = 0L
}
