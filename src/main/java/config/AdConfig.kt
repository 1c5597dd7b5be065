/*
 * The host config the ad fill-rate tracker reads time and flags from when the SDK has none: app.host.AdHostConfig.
 */
package config

typealias AdConfig = app.host.AdHostConfig
