/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package utils

object DebugLog {
    @JvmStatic
    val isEnabled: Boolean
        get() = logging.LogConfig.enabled
}
