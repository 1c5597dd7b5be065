/*
 * Bundles three unrelated one-argument callbacks behind a kind code: a frame-time converter, a
 * factory for read-only snapshots, and a restorer that rebuilds a snapshot-backed mutable state
 * from its saved value.
 */
package androidx.compose.runtime

import kotlin.jvm.functions.Function1
import saveable.Saver
import snapshots.ReadonlySnapshot
import snapshots.SnapshotIdSet
import androidx.compose.runtime.SnapshotMutableState
import snapshots.lock
import snapshots.nextSnapshotId

class MultiplexFunction1(@JvmField val function: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            // Integer division truncates, so 16,666,667 ns becomes 16 ms.
            0 -> {
                // Frame time arrives in nanoseconds, the callback takes milliseconds.
                return (function as Function1<Any?, Any?>).invoke((value as Number).toLong() / 1000000L)
            }

            1 -> {
                val invalid = value as SnapshotIdSet
                // Reading and bumping the shared counter inside one lock block gives each snapshot
                // a distinct id even when threads race.
                val snapshotId = synchronized(lock) {
                    val id = nextSnapshotId
                    nextSnapshotId = 1 + id
                    id
                }
                return ReadonlySnapshot(snapshotId, invalid, function as Function1<Any, Unit>?)
            }

            else -> {
                val state = value as MutableState<*>
                require(state is SnapshotMutableState<*>)
                // A null saved value skips the Saver and restores to null, and the new state keeps
                // the old state's mutation policy.
                val restored = if (state.value != null) {
                    (function as Saver<Any?, Any>).restore(state.value!!)
                } else {
                    null
                }
                val policy = state.policy as SnapshotMutationPolicy<Any?>
                return mutableStateOf(restored, policy)
            }
        }
    }
}
