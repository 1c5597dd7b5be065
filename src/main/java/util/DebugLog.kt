/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package util

object DebugLog {
    @JvmStatic
    val enabled: Boolean
        get() = logging.LogConfig.enabled
}
