/*
 * Crash-report log lines, written through Crashlytics' logger.
 */
package logging

import com.google.firebase.crashlytics.internal.Logger

enum class CrashLogger {
    DEFAULT;

    fun debug(message: String) = Logger.getLogger().d(message)

    fun warn(message: String, error: Throwable?) = Logger.getLogger().w(message, error)
}
