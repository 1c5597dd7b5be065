/*
 * App log lines under one tag; the same as AppLog.
 */
package logging

object AppLogger {
    @JvmStatic
    fun log(message: String) = AppLog.v(message)
}
