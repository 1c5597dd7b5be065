/*
 * The host clock the ad slot loader falls back to when the SDK has none: app.host.AdHostConfig.
 */
package app.platform.compat

typealias Platform = app.host.AdHostConfig
