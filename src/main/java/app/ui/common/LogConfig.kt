/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package app.ui.common

object LogConfig {
    @JvmStatic
    val enabled: Boolean
        get() = logging.LogConfig.enabled
}
