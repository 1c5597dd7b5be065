/*
 * A token object tagged with a kind; its holders use it as a lock, a cache slot or a pending-source
 * marker. INITIAL marks the source a player starts with.
 */
package ads.util

class AttributionTracker(val kind: Int) {
    companion object {
        @JvmField
        val INITIAL = AttributionTracker(0)
    }
}
