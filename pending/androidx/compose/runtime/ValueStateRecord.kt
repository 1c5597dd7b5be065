/*
 * Holds one untyped value per snapshot record; assign copies the value out of another record of
 * this type, and create stamps the copy with the current snapshot's id or the given snapshot id.
 */
package androidx.compose.runtime

import snapshots.StateRecord
import snapshots.currentSnapshot

/**
 * [StateRecord] that holds a single value.
 */
class ValueStateRecord(id: Long, value: Any?) : StateRecord(id) {
    @JvmField
    var value: Any? = value

    override fun assign(value: StateRecord) {
        this.value = (value as ValueStateRecord).value
    }

    override fun create(): StateRecord = ValueStateRecord(currentSnapshot().snapshotId, value)

    override fun create(snapshotId: Long): StateRecord = ValueStateRecord(snapshotId, value)
}
