/*
 * Debug logging switch; the same switch as logging.LogConfig.
 */
package log

object LogConfig {
    val isDebug: Boolean
        get() = logging.LogConfig.enabled
}
