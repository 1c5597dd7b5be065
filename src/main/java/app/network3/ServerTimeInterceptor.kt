/*
 * Estimates the server clock from the HTTP Date header, trusting only the fastest round trip seen
 * so far. When a response is faster than bestLatency, its header is parsed with a per-thread RFC
 * 1123 formatter and, if that does not consume the whole string, with per-thread fallback formats.
 * A parsed date sets ThreadLocalHolder.serverTimeOffset, so server time equals elapsedRealtime
 * plus that offset.
 */
package app.network3

import android.os.SystemClock
import app.time.ThreadLocalHolder
import java.io.IOException
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

class ServerTimeInterceptor : Interceptor {

    /**
     * Starts at Long.MAX_VALUE so the first response carrying a Date header is always used;
     * volatile makes the value visible across threads.
     */
    @Volatile
    var bestLatency: Long = Long.MAX_VALUE

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startNanos = System.nanoTime()

        val response = chain.proceed(request)

        val latency = System.nanoTime() - startNanos
        val serverTimeStr = response.headers["Date"]

        if (serverTimeStr != null && latency < bestLatency) {
            // Updated before parsing, so a response whose header fails to parse still sets the
            // latency bar for later responses.
            bestLatency = latency

            // 解析 Date 头：先用 HTTP 标准格式，未完整解析时依次尝试备用格式
            var serverDate: Date? = null
            if (serverTimeStr.isNotEmpty()) {
                val position = ParsePosition(0)
                // SimpleDateFormat keeps mutable state, so each thread caches and reuses its own
                // instance.
                var format = ThreadLocalHolder.httpDateFormat.get() as DateFormat?
                if (format == null) {
                    format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                    format.isLenient = false
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    ThreadLocalHolder.httpDateFormat.set(format)
                }
                var parsed: Date? = format.parse(serverTimeStr, position)
                if (position.index != serverTimeStr.length) {
                    @Suppress("UNCHECKED_CAST")
                    var formats = ThreadLocalHolder.fallbackDateFormats.get() as List<DateFormat>?
                    if (formats == null) {
                        val patterns = ThreadLocalHolder.fallbackPatterns
                        val created = ArrayList<DateFormat>(patterns.size)
                        for (pattern in patterns) {
                            val createdFormat = SimpleDateFormat(pattern, Locale.CHINA)
                            createdFormat.timeZone = TimeZone.getTimeZone("UTC")
                            created.add(createdFormat)
                        }
                        ThreadLocalHolder.fallbackDateFormats.set(created)
                        formats = created
                    }
                    parsed = null
                    for (fallbackFormat in formats) {
                        val fallbackPosition = ParsePosition(0)
                        val candidate = fallbackFormat.parse(serverTimeStr, fallbackPosition)
                        // A fallback is accepted once it consumes any characters, even short of
                        // the end; if none does, parsed stays null and the offset is unchanged.
                        if (fallbackPosition.index != 0) {
                            parsed = candidate
                            break
                        }
                    }
                }
                serverDate = parsed
            }

            if (serverDate != null) {
                ThreadLocalHolder.serverTimeOffset = serverDate.time - SystemClock.elapsedRealtime()
            }
        }

        return response
    }
}
