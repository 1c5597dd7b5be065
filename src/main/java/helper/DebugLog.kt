/*
 * Debug logging switch; the same switch as logging.LogConfig.
 */
package helper

object DebugLog {
    val enabled: Boolean
        get() = logging.LogConfig.enabled
}
