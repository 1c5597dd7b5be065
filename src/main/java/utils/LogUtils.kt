/*
 * Whether debug logging is on; follows logging.LogConfig.
 */
package utils

object LogUtils {
    @JvmStatic
    val isDebug: Boolean
        get() = logging.LogConfig.enabled
}
