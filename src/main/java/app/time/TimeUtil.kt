/*
 * The app's clock in milliseconds; hands on to time.TimeUtil.
 */
package app.time

object TimeUtil {
    @JvmStatic
    fun now(): Long = time.TimeUtil.now()

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    @JvmStatic
    fun currentTime(): Long = now()
}
