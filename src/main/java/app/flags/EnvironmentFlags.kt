/*
 * The build environment flags; the same contract as AppConfigManager.
 */
package app.flags

interface EnvironmentFlags : AppConfigManager
