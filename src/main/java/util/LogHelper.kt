/*
 * Warnings of the media session code, under the caller's tag.
 */
package util

import android.util.Log

object LogHelper {

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun warnWithCause(tag: String, message: String, cause: Throwable?) {
        Log.w(tag, message, cause)
    }
}
