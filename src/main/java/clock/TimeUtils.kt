/*
 * The app's wall clock; the same clock as time.TimeUtil.
 */
package clock

object TimeUtils {
    @JvmStatic
    fun now(): Long = time.TimeUtil.now()
}
