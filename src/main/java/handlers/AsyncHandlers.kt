/*
 * Handlers whose messages are not held back by display vsync (asynchronous messages).
 */
package handlers

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

object AsyncHandlers {
    @JvmStatic
    fun create(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
