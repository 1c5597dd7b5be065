/*
 * The clock; hands on to time.TimeUtil.
 */
package z8

object TimeUtil {

    /** Now, in milliseconds. */
    fun g(): Long = time.TimeUtil.now()

    /**
     * The time an account is created at. It is stored under PREF_ACCOUNT_CREATE_ON and read back
     * against now() in milliseconds (a day is 86400000 there), so it is the same millisecond clock.
     */
    fun getCurrentTimeSeconds(): Long = time.TimeUtil.now()
}
