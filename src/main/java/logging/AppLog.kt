/*
 * App log lines under one tag.
 */
package logging

import android.util.Log

object AppLog {
    @JvmStatic
    fun v(message: String) {
        Log.v("BlApp", message)
    }
}
