/*
 * The app's wall clock; the same clock as time.TimeUtil.
 */
package clock

object AppClock {
    @JvmStatic
    fun currentTimeMillis(): Long = time.TimeUtil.now()
}
