/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package tools

object DebugSwitch {
    @JvmStatic
    val enabled: Boolean
        get() = logging.LogConfig.enabled
}
