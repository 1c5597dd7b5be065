/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package app.logging

object LogConfig {
    @JvmStatic
    val debugEnabled: Boolean
        get() = logging.LogConfig.enabled
}
