/*
 * A condition variable a thread blocks on until another thread opens it (the audio manager lookup
 * waits on one while the lookup runs on an executor).
 */
package y2

import android.os.ConditionVariable

class h_2 : ConditionVariable() {
    /** Blocks until the variable is opened. */
    fun b() = block()
}
