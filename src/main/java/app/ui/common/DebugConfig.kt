/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package app.ui.common

object DebugConfig {
    @JvmStatic
    val isDebug: Boolean
        get() = logging.LogConfig.enabled
}
