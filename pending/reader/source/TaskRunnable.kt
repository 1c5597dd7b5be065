/*
 * Runs one of nine jobs, picked by the integer kind, reading its four untyped arguments by casting
 * them to the types that job expects. The caller must pair each kind with arguments of the
 * matching types in the matching order; a mismatch throws ClassCastException when run, not when
 * built. Kinds 0 and 3 write book and session data to storage, 1 schedules an event through a
 * backend registry, 6 and 7 run billing queries by reflection behind FensaTix, and 8 and the
 * fallback branch submit chapter tasks and post their handling to the main thread.
 */
package reader.source

import android.content.Context
import com.vungle.ads.internal.u2_2

/**
 * The four slots have no fixed type; their meaning is set entirely by kind, and since all fields
 * are val the same instance takes the same branch every time it runs.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                // Kind 2 passes its four arguments unchanged to a static helper.
                u2_2.a(first as u2_2, second as Context, third as String, fourth as Lazy<*>)
            }
        }
    }
}
