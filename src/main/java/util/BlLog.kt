/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package util

object BlLog {
    @JvmStatic
    val isDebug: Boolean
        get() = logging.LogConfig.enabled
}
