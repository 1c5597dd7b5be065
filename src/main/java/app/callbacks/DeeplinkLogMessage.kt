/*
 * Log line for a deep link handed over by an attribution source: 0 Google install referrer,
 * 1 TikTok, 2 Facebook.
 */
package app.callbacks

import android.net.Uri

class DeeplinkLogMessage(private val uri: Uri, private val source: Int) : () -> Any? {
    override fun invoke(): Any? {
        val name = when (source) {
            0 -> "google"
            1 -> "tiktok"
            else -> "facebook"
        }
        return "$name deeplink: $uri"
    }
}
