/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package utils

object LogConfig {
    @JvmStatic
    val enabled: Boolean
        get() = logging.LogConfig.enabled
}
