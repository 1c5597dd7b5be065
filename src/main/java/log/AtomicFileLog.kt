/*
 * Warning and error log lines of the media and file code.
 */
package log

import android.util.Log

object AtomicFileLog {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
