/*
 * The offset from the elapsed-time clock to the wall clock, taken once: elapsedRealtime plus
 * timeOffset.value is the current wall-clock time in milliseconds.
 */
package clock

import android.os.SystemClock

object ThreadLocalHolder {
    @JvmField
    val timeOffset: Lazy<Long> = lazy { TimeUtils.now() - SystemClock.elapsedRealtime() }
}
