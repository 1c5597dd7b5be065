/*
 * Runs work on the main thread.
 */
package dispatch

import android.os.Handler
import android.os.Looper

object MainDispatcher {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
