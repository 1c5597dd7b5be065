/*
 * Debug logging switch; the same switch as LogConfig.
 */
package logging

object LogSwitch {
    val enabled: Boolean
        get() = LogConfig.enabled
}
