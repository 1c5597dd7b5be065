/*
 * Backs a mutable state with a chain of per-snapshot value records starting at head. Reads pick
 * the record visible to the current snapshot, writes get a record for the current snapshot under
 * the global lock, and merges on apply are settled by the mutation policy.
 */
package androidx.compose.runtime

import snapshots.GlobalSnapshot
import androidx.compose.runtime.SnapshotMutableState
import snapshots.StateObjectImpl
import snapshots.StateRecord
import snapshots.current
import snapshots.currentSnapshot
import snapshots.lock
import snapshots.notifyWrite
import snapshots.overwritableRecord
import snapshots.readable

@Suppress("UNCHECKED_CAST")
abstract class SnapshotMutableStateBase<T>(
    value: T,
    final override val policy: SnapshotMutationPolicy<T>
) : StateObjectImpl(), SnapshotMutableState<T> {

    /**
     * The head is the start of the record chain: firstStateRecord returns it and
     * prependStateRecord replaces it.
     */
    @JvmField
    var head: ValueStateRecord = currentSnapshot().let { snapshot ->
        ValueStateRecord(snapshot.snapshotId, value).also {
            // Outside the global snapshot, also chain a record with id 1 holding the same value.
            if (snapshot !is GlobalSnapshot) {
                it.next = ValueStateRecord(1, value)
            }
        }
    }

    final override val firstStateRecord: StateRecord
        get() = head

    final override fun prependStateRecord(value: StateRecord) {
        head = value as ValueStateRecord
    }

    /**
     * An apply-time conflict is resolved by keeping current when the policy judges it equivalent
     * to applied; returning null leaves the conflict unresolved.
     */
    final override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        previous as ValueStateRecord
        val currentRecord = current as ValueStateRecord
        val appliedRecord = applied as ValueStateRecord
        return if (policy.equivalent(currentRecord.value as T, appliedRecord.value as T)) current else null
    }

    final override var value: T
        get() = head.readable(this).value as T
        set(value) {
            val record = current(head)
            // A value the policy judges equivalent to the current record's causes no write and no
            // write notification. notifyWrite runs only after the lock is released.
            if (!policy.equivalent(record.value as T, value)) {
                val start = head
                val snapshot = synchronized(lock) {
                    val snapshot = currentSnapshot()
                    start.overwritableRecord(this, snapshot, record).value = value
                    snapshot
                }
                notifyWrite(snapshot, this)
            }
        }

    final override fun toString(): String =
        "MutableState(value=${current(head).value})@${hashCode()}"
}
