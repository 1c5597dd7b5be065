/*
 * Debug log lines, written only while LogConfig has debug logging on.
 */
package logging

import android.util.Log

object DebugLog {
    val enabled: Boolean
        get() = LogConfig.enabled

    @JvmStatic
    fun verbose(message: String) {
        if (enabled) Log.v("BlDebug", message)
    }
}
