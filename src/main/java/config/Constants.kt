/*
 * App-wide constants. DEBUG follows the debug logging switch (logging.LogConfig).
 */
package config

object Constants {
    @JvmStatic
    val DEBUG: Boolean
        get() = logging.LogConfig.enabled
}
