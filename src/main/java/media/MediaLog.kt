/*
 * Error log lines of the media (audio) code, under the caller's tag.
 */
package media

import android.util.Log

object MediaLog {

    @JvmStatic
    fun error(tag: String, message: String, t: Throwable?) {
        Log.e(tag, message, t)
    }
}
