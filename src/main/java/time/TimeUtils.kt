/*
 * The clock in milliseconds; hands on to TimeUtil.
 */
package time

object TimeUtils {

    fun currentTimeMillis(): Long = TimeUtil.now()
}
