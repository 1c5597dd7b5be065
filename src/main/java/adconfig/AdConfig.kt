/*
 * The host config the banner view falls back to when the position manager has none: app.host.AdHostConfig.
 */
package adconfig

typealias AdConfig = app.host.AdHostConfig
