/*
 * Time and number helpers of the player: microseconds to milliseconds (the unset marker passes
 * through), the wall clock from an elapsed-time offset, a percentage and a clamp.
 */
package app.constants

import android.os.SystemClock

object AppConstants {
    private const val TIME_UNSET = -9223372036854775807L
    private const val TIME_END_OF_SOURCE = Long.MIN_VALUE

    @JvmStatic
    fun usToMs(timeUs: Long): Long =
        if (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) timeUs else timeUs / 1000

    /** Now in ms since the epoch: the elapsed clock plus offset, or the wall clock when unset. */
    @JvmStatic
    fun currentTimeMs(elapsedRealtimeEpochOffsetMs: Long): Long =
        if (elapsedRealtimeEpochOffsetMs == TIME_UNSET) System.currentTimeMillis()
        else SystemClock.elapsedRealtime() + elapsedRealtimeEpochOffsetMs

    @JvmStatic
    fun percent(part: Long, whole: Long): Int = if (whole == 0L) 100 else (part * 100 / whole).toInt()

    @JvmStatic
    fun constrain(value: Int, min: Int, max: Int): Int = maxOf(min, minOf(value, max))
}
