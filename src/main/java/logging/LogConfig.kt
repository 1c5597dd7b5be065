/*
 * Whether debug logging is on. Off unless a developer switches it on at run time.
 */
package logging

object LogConfig {
    @JvmStatic
    var enabled = false

    val debug: Boolean
        get() = enabled
}
