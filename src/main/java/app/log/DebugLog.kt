/*
 * Whether debug log lines are written; follows logging.LogConfig.
 */
package app.log

object DebugLog {
    @JvmStatic
    val enabled: Boolean
        get() = logging.LogConfig.enabled
}
