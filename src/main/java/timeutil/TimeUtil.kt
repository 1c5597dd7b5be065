/*
 * The clock in milliseconds; hands on to time.TimeUtil.
 */
package timeutil

object TimeUtil {

    fun now(): Long = time.TimeUtil.now()

    fun currentTime(): Long = time.TimeUtil.now()
}
