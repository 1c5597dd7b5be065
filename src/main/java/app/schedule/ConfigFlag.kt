/*
 * Conditions a scheduled upload waits for.
 */
package app.schedule

enum class ConfigFlag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
