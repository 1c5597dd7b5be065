/*
 * The clock in milliseconds; hands on to time.TimeUtil.
 */
package util

object TimeUtil {

    fun now(): Long = time.TimeUtil.now()

    fun currentTimeMillis(): Long = time.TimeUtil.now()
}
