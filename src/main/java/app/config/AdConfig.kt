/*
 * The host config the ad cache falls back to when the SDK has none: app.host.AdHostConfig.
 */
package app.config

typealias AdConfig = app.host.AdHostConfig
