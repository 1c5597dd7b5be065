/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package app.debug

object DebugConfig {
    @JvmStatic
    val enabled: Boolean
        get() = logging.LogConfig.enabled
}
