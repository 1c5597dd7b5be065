/*
 * The app's clock: wall-clock time in milliseconds, read in one place so every caller sees the same
 * time source.
 */
package time

object TimeUtil {

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    @JvmStatic
    fun currentTime(): Long = now()

    @JvmStatic
    fun nowMillis(): Long = now()

    /** A fresh user id for a debug account switch, taken from the clock. */
    @JvmStatic
    fun generateUid(): Long = now()
}
