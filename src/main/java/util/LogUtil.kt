/*
 * Debug log lines whose text is built only when debug logging is on (logging.LogConfig).
 */
package util

import android.util.Log

object LogUtil {

    @JvmStatic
    fun d(tag: String, message: () -> Any?) {
        if (logging.LogConfig.enabled) Log.d(tag, message().toString())
    }
}
