/*
 * A date format per thread (SimpleDateFormat is not thread-safe) for the time helpers.
 */
package app.threading

import java.text.SimpleDateFormat
import java.util.Locale

object ThreadLocalHolder {
    @JvmField
    val threadLocal: ThreadLocal<SimpleDateFormat> =
        ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }
}
