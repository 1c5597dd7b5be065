/*
 * App-wide state: language and privacy settings, one-shot flags, named counters, the day check and
 * conversion between simplified and traditional script. app.core.AppStateManager implements it.
 */
package app.flags

interface AppStateManager {
    val isTraditionalLocale: Boolean
    val isPrivacyEnabled: Boolean
    val isPartitionedStorage: Boolean
    val runTimes: Int

    fun getFlag(key: String): Boolean
    fun getAndSetFlag(key: String): Boolean
    fun incrementCounter(counterName: String): Int
    fun getCounter(counterName: String): Int
    fun resetCounter(counterName: String)
    fun isSameDay(timestamp: Long): Boolean
    fun toSimplified(text: String): String
    fun toTraditional(text: String): String
}
